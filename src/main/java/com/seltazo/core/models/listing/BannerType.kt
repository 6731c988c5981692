/*
 * Defines integer banner codes in a source-only annotation whose companion holds the constant
 * values.
 */
package com.seltazo.core.models.listing

@Retention(AnnotationRetention.SOURCE)
annotation class BannerType {
    companion object {
        const val UNKNOWN: Int = 0
        const val SOLD: Int = 1
        const val Rented: Int = 2
        const val OnShow: Int = 3
        const val UnderOffer: Int = 4
        const val Reduced: Int = 5
    }
}
