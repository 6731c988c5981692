package com.seltazo.core.models.map

import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.IGoogleAnalytics
import kotlin.math.max

/**
 * Keeps track of the markers returned for a query on the map.
 */
class MapMarkerResult : IGoogleAnalytics {
    /**
     * False only for results built with the no-argument constructor.
     */
    val isValid: Boolean
    override var googleAnalyticsV4: GoogleAnalyticsV4?
    var searchAreas: List<SearchArea>? = null
        private set
    var listings: List<IListingMapPin>? = null
        private set
    var totalListings = 0
        private set
    var mappedListings = 0
        private set

    /**
     * Only initialise and set everything to be null.
     * This denotes an invalid result.
     */
    constructor() {
        // mappedListings is left at 0 as well.
        isValid = false
        searchAreas = null
        listings = null
        googleAnalyticsV4 = null
        totalListings = 0
    }

    /**
     * Initialise a valid result. Will set [isValid] to be true.
     *
     * @param listings The listings of this result.
     */
    constructor(
        listings: List<IListingMapPin>?,
        totalListings: Int
    ) {
        // searchAreas ends up as an empty list, not null. mappedListings stays 0, so
        // unmappedListingsCount equals totalListings.
        isValid = true
        googleAnalyticsV4 = null
        searchAreas = null
        this.listings = listings
        searchAreas = ArrayList()
        this.totalListings = totalListings
    }

    /**
     * Set up with results. Will set [isValid] to be true.
     *
     * @param listings List of Listing Markers
     */
    constructor(
        listings: List<IListingMapPin>?,
        searchAreas: List<SearchArea>?,
        mappedListings: Int,
        totalListings: Int,
        googleAnalyticsV4: GoogleAnalyticsV4?
    ) {
        isValid = true
        this.listings = listings
        this.searchAreas = searchAreas
        this.totalListings = totalListings
        this.mappedListings = mappedListings
        this.googleAnalyticsV4 =
            googleAnalyticsV4
    }

    /**
     * Clamped at zero: 10 total and 4 mapped gives 6, while 10 total and 12 mapped gives 0.
     */
    val unmappedListingsCount: Int
        get() = max(0, totalListings - mappedListings)
}
