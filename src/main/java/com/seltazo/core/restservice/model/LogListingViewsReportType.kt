package com.seltazo.core.restservice.model

import java.util.Locale

import com.google.gson.annotations.SerializedName as c_2

enum class LogListingViewsReportType(val value: String) { @c_2("Undefined") Undefined("Undefined"), @c_2("AlertView") AlertView("AlertView"), @c_2("ShowDayAlertView") ShowDayAlertView("ShowDayAlertView"), @c_2("RecommendationView") RecommendationView("RecommendationView"), @c_2("PriceReducedView") PriceReducedView("PriceReducedView"), @c_2("NotificationView") NotificationView("NotificationView");

    /**
     * decode and encode both rely on toString returning the wire value.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        // Matches by identity first, then by case-insensitive name
        fun decode(data: Any?): LogListingViewsReportType? {
            // Null input or no match gives null. Locale.ROOT keeps case folding independent of
            // device locale; "alertview" decodes to AlertView.
            return if (data == null) null else LogListingViewsReportType.values().find { data === it || data.toString().toLowerCase(Locale.ROOT) == it.toString().toLowerCase(Locale.ROOT) }
        }

        fun encode(data: Any?): String? {
            return if (data !is LogListingViewsReportType) null else data.toString()
        }
    }
}
