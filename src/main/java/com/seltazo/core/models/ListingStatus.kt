/*
 * Lists integer listing status codes 0 to 7, with 0 meaning unknown. @ListingStatus lets lint
 * reject other Int values, and SOURCE retention keeps the annotation out of compiled classes.
 */
package com.seltazo.core.models

import androidx.annotation.IntDef

@IntDef(
    ListingStatus.UNKNOWN,
    ListingStatus.SOLD,
    ListingStatus.PENDING,
    ListingStatus.EXPIRED,
    ListingStatus.ON_SHOW,
    ListingStatus.REDUCED,
    ListingStatus.REPOSSESSED,
    ListingStatus.AUCTION
)
@Retention(AnnotationRetention.SOURCE)
annotation class ListingStatus {
    companion object {
        const val UNKNOWN = 0
        const val SOLD = 1
        const val PENDING = 2
        const val EXPIRED = 3
        const val ON_SHOW = 4
        const val REDUCED = 5
        const val REPOSSESSED = 6
        const val AUCTION = 7
    }
}
