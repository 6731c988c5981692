/*
 * Bundles startup configuration: the country, interest rate, property types, price ranges, report
 * reasons, size ranges and a map tile URL. Equality is checked field by field through
 * EqualityHelper and returns false at the first field that differs.
 */
package com.seltazo.core.models

import equality.EqualityHelper

data class InitializationData(
    val countryId: Int,
    val interestRate: Double,
    val propertyTypes: List<PropertyType>,
    val salePriceRanges: List<PriceRange>,
    val rentalPriceRanges: List<PriceRange>,
    val reportListingReasons: List<ReportListingReason>,
    val sizeRanges: List<Int>?,
    val mappingTileUrl: String?
) {
    // sizeRanges is not part of the comparison
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InitializationData) {
            return false
        }
        val helper = EqualityHelper.instance
        // countryId is widened to Long to use the helper's long comparison; an Int always fits, so
        // no value changes.
        if (!helper.longsEqual(countryId.toLong(), other.countryId.toLong())) {
            return false
        }
        // Goes through the helper rather than ==, so whatever rule doublesEqual applies decides
        // when two rates match.
        if (!helper.doublesEqual(interestRate, other.interestRate)) {
            return false
        }
        if (!helper.objectsEqual(propertyTypes, other.propertyTypes)) {
            return false
        }
        if (!helper.objectsEqual(salePriceRanges, other.salePriceRanges)) {
            return false
        }
        if (!helper.objectsEqual(rentalPriceRanges, other.rentalPriceRanges)) {
            return false
        }
        if (!helper.objectsEqual(reportListingReasons, other.reportListingReasons)) {
            return false
        }
        if (!helper.objectsEqual(mappingTileUrl, other.mappingTileUrl)) {
            return false
        }
        return true
    }

    // Hashes only fields that equals compares exactly; interestRate goes through doublesEqual and is left out.
    override fun hashCode(): Int {
        // Starts from countryId and folds in each list with the usual multiply-by-31 step; a null
        // mappingTileUrl adds 0.
        var result = countryId
        result = 31 * result + propertyTypes.hashCode()
        result = 31 * result + salePriceRanges.hashCode()
        result = 31 * result + rentalPriceRanges.hashCode()
        result = 31 * result + reportListingReasons.hashCode()
        result = 31 * result + (mappingTileUrl?.hashCode() ?: 0)
        return result
    }
}
