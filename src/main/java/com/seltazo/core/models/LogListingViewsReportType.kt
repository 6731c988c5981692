/*
 * Source-only IntDef annotation that restricts an Int to the seven listing-view logging codes 0 to
 * 6, each with a named constant.
 */
package com.seltazo.core.models

import androidx.annotation.IntDef

@IntDef(0, 1, 2, 3, 4, 5, 6)
@Retention(AnnotationRetention.SOURCE)
annotation class LogListingViewsReportType {
    companion object {
        const val None = 0
        const val ALERT_VIEW = 1
        const val SHOWDAY_ALERT_VIEW = 2
        const val RECOMMENDATION_VIEW = 3
        const val PRICE_REDUCED_VIEW = 4
        const val NotifcationViewed = 5
        const val DontLog = 6
    }
}
