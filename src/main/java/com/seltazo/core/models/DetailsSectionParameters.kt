package com.seltazo.core.models

import com.seltazo.core.models.listing.ListingDetailsItem

/**
 * Equality covers the heading, the contents of the details list and the expand flag.
 */
data class DetailsSectionParameters(val heading: String, val details: List<ListingDetailsItem> , val expand: Boolean)
