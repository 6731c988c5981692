/*
 * Pairs an enquiry with its listing result and an expanded flag that defaults to false.
 */
package com.seltazo.core.models

import com.seltazo.core.models.searchResults.ListingSearchResult

data class UserEnquiryDetail(
        var enquiry: UserEnquiry? = null,
        var listing: ListingSearchResult? = null,
        var isExpanded: Boolean = false
)
