/*
 * Lists the three allowed contact kinds as ints; with source retention, lint checks their use but
 * nothing of the annotation remains at runtime.
 */
package com.seltazo.core.models.listing

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(ListingContactsType.LANDLORD, ListingContactsType.AGENCY, ListingContactsType.SELLER)
annotation class ListingContactsType {
    companion object {
        const val LANDLORD = 1
        const val AGENCY = 0
        const val SELLER = 2
    }
}
