/*
 * Report types for logged listing views; UNDEFINED is an ordinary constant with its own text
 * value.
 */
package com.seltazo.core.restservice.model.enums

enum class LogListingViewsReportTypeEnum(val value: String) {
    UNDEFINED("Undefined"),
    ALERTVIEW("AlertView"),
    SHOWDAYALERTVIEW("ShowDayAlertView"),
    RECOMMENDATIONVIEW("RecommendationView"),
    PRICEREDUCEDVIEW("PriceReducedView"),
    NOTIFICATIONVIEW("NotificationView");

    override fun toString(): String {
        return this.value
    }

    companion object {

        fun fromValue(text: String): LogListingViewsReportTypeEnum? {
            for (b in LogListingViewsReportTypeEnum.values()) {
                if (b.value == text) {
                    return b
                }
            }
            return null
        }
    }
}
