/*
 * Source-only IntDef that restricts notification reason codes to 1 through 5, with one named
 * constant per reason.
 */
package com.seltazo.core.models

import androidx.annotation.IntDef

@IntDef(1, 2, 3, 4, 5)
@Retention(AnnotationRetention.SOURCE)
annotation class NotificationReason {
    companion object {
        const val NewListing = 1
        const val OnShow = 2
        const val Promotion = 3
        const val Advert = 4
        const val PriceReduced = 5

    }
}
