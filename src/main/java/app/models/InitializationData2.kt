/*
 * Holds one ListingSnapshot with five optional, untyped lookup lists as a data class; toString
 * prints the name InitializationData and each list, with null lists shown as null.
 */
package app.models

import app.listing.ListingSnapshot

data class InitializationData2(
        val initializationDataEntity: ListingSnapshot,
        val propertyTypes: List<*>?,
        val salePriceRanges: List<*>?,
        val rentalPriceRanges: List<*>?,
        val reportListingReasons: List<*>?,
        val sizeRanges: List<*>?
) {
    override fun toString(): String {
        return "InitializationData(initializationDataEntity=$initializationDataEntity, propertyTypes=$propertyTypes, salePriceRanges=$salePriceRanges" +
                ", rentalPriceRanges=$rentalPriceRanges, reportListingReasons=$reportListingReasons, sizeRanges=$sizeRanges)"
    }
}
