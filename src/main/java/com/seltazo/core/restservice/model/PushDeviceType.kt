/*
 * Maps the device type strings used in JSON to enum constants. Gson uses @SerializedName for this,
 * and decode and encode do the same mapping by hand, returning null for unknown input.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

/**
 * Device Types
 *
 * Values: Android,IOS
 */
enum class PushDeviceType(val value: String) {

    /**
     * Android.
     */
    @SerializedName("Android") Android("Android"),

    /**
     * iOS.
     */
    @SerializedName("iOS") IOS("iOS");

    /**
     * Returns "iOS", not the constant name "IOS", so encode emits the wire value.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Convert the provided data to a [PushDeviceType]
         */
        fun decode(data: Any?): PushDeviceType? {
            if (data != null) {
                val check = data.toString().lowercase()
                values().forEach { item ->
                    if (data == item) {
                        return item
                    }
                    // The case-insensitive check lets "ios", "IOS" and "iOS" all decode to IOS.
                    if (check == item.toString().lowercase()) {
                        return item
                    }
                }
            }
            return null
        }

        /**
         * Encode the provided [PushDeviceType] as a String
         */
        fun encode(data: Any?): String? {
            return when (data) {
                is PushDeviceType -> data.toString()
                else -> null
            }
        }
    }
}
