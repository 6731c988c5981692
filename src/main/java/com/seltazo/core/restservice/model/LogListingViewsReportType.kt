/*
 * Lists the listing-view report kinds. Each kind carries one string that its SerializedName,
 * toString and encode all share, and decode maps that string back to the kind.
 */
package com.seltazo.core.restservice.model

import java.util.Locale

import com.google.gson.annotations.SerializedName

enum class LogListingViewsReportType(val value: String) { @SerializedName("Undefined") Undefined("Undefined"), @SerializedName("AlertView") AlertView("AlertView"), @SerializedName("ShowDayAlertView") ShowDayAlertView("ShowDayAlertView"), @SerializedName("RecommendationView") RecommendationView("RecommendationView"), @SerializedName("PriceReducedView") PriceReducedView("PriceReducedView"), @SerializedName("NotificationView") NotificationView("NotificationView");

    override fun toString(): String {
        return value
    }

    companion object {
        // Matches by identity first, then by case-insensitive name
        fun decode(data: Any?): LogListingViewsReportType? {
            // Locale.ROOT keeps the lowercasing independent of the device locale. For example,
            // "alertview" matches AlertView, while a string with no match yields null.
            return if (data == null) null else LogListingViewsReportType.values().find { data === it || data.toString().toLowerCase(Locale.ROOT) == it.toString().toLowerCase(Locale.ROOT) }
        }

        fun encode(data: Any?): String? {
            // Any argument that is not an enum constant yields null, even a string such as
            // "AlertView".
            return if (data !is LogListingViewsReportType) null else data.toString()
        }
    }
}
