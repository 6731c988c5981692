/*
 * Wraps one page of listing search results plus optional premium and showcased items, and exposes
 * it to paging code through SearchResultsPage. totalResults and searchResults forward to
 * totalListings and listingResults.
 */
package com.seltazo.core.models

import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.IGoogleAnalytics
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.ListingSearchResult
import com.seltazo.core.models.searchResults.PremiumDevelopmentSearchResult
import com.seltazo.core.models.searchResults.PremiumListingId
import com.seltazo.core.models.searchResults.PremiumListingSearchResult
import com.seltazo.core.models.searchResults.ShowcasedDevelopmentSearchResult
import app.util.ListUtils
import paging.SearchResultsPage

class ListingResults(
    var listingResults: List<ListingSearchResult>,
    private val rawPremiumListingIds: List<PremiumListingId>?,
    override val startIndex: Int,
    val totalListings: Int,
    val listingSearchUrl: String?,
    val showcasedDevelopment: ShowcasedDevelopmentSearchResult?,
    val totalDevelopments: Int?,
    override val premiumListing: PremiumListingSearchResult?,
    val premiumDevelopment: PremiumDevelopmentSearchResult?,
    var responseID: String?,
    override var googleAnalyticsV4: GoogleAnalyticsV4?
) : SearchResultsPage, IGoogleAnalytics {

    override val totalResults: Int
        get() = totalListings

    override val searchResults: List<BaseSearchResult>
        get() = listingResults

    /**
     * Recomputed on each read: the raw list and a limit of 50 go to ListUtils.take, and a null
     * list or a null result yields a new empty ArrayList.
     */
    val premiumListingIds: List<PremiumListingId>
        get() {
            return if (rawPremiumListingIds != null) {
                ListUtils.instance.take(rawPremiumListingIds, 50) ?: ArrayList()
            } else {
                ArrayList()
            }
        }

    /**
     * Strips every hyphen from responseID, so "ab-12-cd" becomes "ab12cd"; null stays null.
     */
    val responseId: String?
        get() {
            return responseID?.replace("-", "")
        }
}
