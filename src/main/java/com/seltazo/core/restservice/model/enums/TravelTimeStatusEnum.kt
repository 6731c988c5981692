/*
 * Gives travel-time results a string form, Success or Failed; fromValue returns the matching
 * constant, or null for any other string.
 */
package com.seltazo.core.restservice.model.enums

enum class TravelTimeStatusEnum(val value: String) {
    Success("Success"),
    Failed("Failed");

    override fun toString(): String {
        return this.value
    }

    companion object {
        @JvmStatic
        fun fromValue(travelTimeStatus: String): TravelTimeStatusEnum? {
            return values().firstOrNull { it.value == travelTimeStatus }
        }
    }
}
