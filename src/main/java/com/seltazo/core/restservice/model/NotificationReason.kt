/*
 * Lists the reasons a notification can carry, each holding the same string that Gson uses for it
 * through @SerializedName. decode turns a loose value into a constant, encode turns a constant
 * back into its string, and toString returns that string.
 */
package com.seltazo.core.restservice.model

import java.util.Locale

import com.google.gson.annotations.SerializedName

enum class NotificationReason constructor(val value: String) {

    @SerializedName("NewListing")
    NewListing("NewListing"),

    @SerializedName("OnShow")
    OnShow("OnShow"),

    @SerializedName("Promotion")
    Promotion("Promotion"),

    @SerializedName("Advert")
    Advert("Advert"),

    @SerializedName("PriceReduced")
    PriceReduced("PriceReduced"),

    @SerializedName("ReAlert")
    ReAlert("ReAlert");

    override fun toString(): String {
        return value
    }

    companion object {

        fun decode(data: Any?): NotificationReason? {
            var value: NotificationReason? = null
            if (data != null) {
                val stringFormat = data.toString().toLowerCase(Locale.ROOT)
                for (obj in values()) {
                    // Matches the constant itself or its text ignoring case, so "pricereduced" and
                    // "PRICEREDUCED" both give PriceReduced; with no match the result stays null.
                    if (data === obj || stringFormat == obj.toString().toLowerCase(Locale.ROOT)) {
                        value = obj
                        break
                    }
                }
            }
            return value
        }

        fun encode(data: Any?): String? {
            // Anything other than a constant, including a matching string, gives null.
            return if (data is NotificationReason) data.toString() else null
        }

    }
}
