/*
 * Listing number plus optional Utm campaign values for a listing route.
 */
package com.seltazo.core.models.routeInformation

data class ListingResult(var listingNumber: String,
                         var utm: Utm?)
