/*
 * Allows only 1 for sale and 2 for rental on annotated functions, parameters and types.
 */
package com.seltazo.core.models

import androidx.annotation.IntDef

@IntDef(ListingType.SALE, ListingType.RENTAL)
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.TYPE
)
annotation class ListingType {
    companion object {
        const val SALE = 1
        const val RENTAL = 2
    }
}
