package paging

import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.PremiumListingSearchResult

/**
 * One page of search results (ListingResults, DevelopmentResults), as PageDetails.updatePageDetails
 * reads it.
 */
interface SearchResultsPage {
    val startIndex: Int
    val totalResults: Int
    val searchResults: List<BaseSearchResult>
    val premiumListing: PremiumListingSearchResult?
}
