/*
 * Immutable arguments made of a listing number, its promoted-listing code and page details.
 */
package com.seltazo.core.models

import pages.PageDetails2

data class MoveToListingParameters(
    val listingNumber : String,
    @PromotedListingType val promotedListingType : Int,
    val pageDetails : PageDetails2
)
