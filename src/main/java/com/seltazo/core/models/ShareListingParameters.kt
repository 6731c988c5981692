/*
 * Immutable holder of a listing's number, link, type, property type, suburb and bedrooms.
 */
package com.seltazo.core.models

data class ShareListingParameters(
    val listingNumber: String?,
    val listingUrl: String?,
    val listingType: Int,
    val propertyType: PropertyType?,
    val suburb: String?,
    val bedrooms: String?
)
