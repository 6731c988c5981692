/*
 * Defines integer badge codes in a source-only annotation whose companion holds the constant
 * values.
 */
package com.seltazo.core.models.listing

@Retention(AnnotationRetention.SOURCE)
annotation class BadgeType {
    companion object {
        const val UNKNOWN: Int = 0
        const val Auction: Int = 1
        const val Available: Int = 2
        const val Retirement: Int = 3
        const val NoTransferDuty: Int = 4
        const val Repossessed: Int = 5
        const val SharedRental: Int = 6
    }
}
