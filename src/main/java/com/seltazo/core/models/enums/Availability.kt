/*
 * Availability periods with ids starting at 1; fromId scans the values in order and returns null
 * for any unmatched id, such as 0.
 */
package com.seltazo.core.models.enums

enum class Availability(override val id: Int) : IEnum {
    NOW(1),
    ONE_MONTHS_TIME(2),
    TWO_MONTHS_TIME(3),
    THREE_MONTHS_TIME(4);

    override val description: String = name

    companion object {
        @JvmStatic
        fun fromId(id: Int): Availability? {
            values().forEach {
                if (it.id == id) return it
            }
            return null
        }
    }
}
