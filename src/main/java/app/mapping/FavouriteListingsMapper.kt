/*
 * Combines listing summaries from the service with favourite metadata held in a lookup map
 * supplied by the caller, producing UserFavouriteDetail items. Each listing is mapped by
 * ListingSummariesMapper. Its primary flag and dates come from the UserFavouriteSummary stored
 * under its prefixed listing number.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.UserFavouriteDetail
import com.seltazo.core.models.UserFavouriteSummary
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.restservice.model.ListingSummariesResponse
import com.seltazo.core.restservice.model.ListingSummary

/**
 * The lookup must hold a UserFavouriteSummary for every listing in the response, keyed by the
 * prefixed listing number.
 */
class FavouriteListingsMapper(private val lookup: HashMap<String, Any?>) : ThrowingFunction<Any, Any> {
    private val listingMapper = ListingSummariesMapper(false)

    override fun apply(listingSummariesResponse: Any): ResponseWithGoogleAnalytics<List<UserFavouriteDetail>> {
        return mapFavouriteListings(listingSummariesResponse as ListingSummariesResponse)
    }

    fun mapFavouriteListings(listingSearchResultsResponse: ListingSummariesResponse): ResponseWithGoogleAnalytics<List<UserFavouriteDetail>> {
        val results = mutableListOf<UserFavouriteDetail>()
        val listings = listingSearchResultsResponse.listings
        // Null or empty listings give an empty result rather than an error.
        if (listings?.isNotEmpty() == true)
            for (listing in listings)
                results.add(toFavouriteDetail(listing))

        return ResponseWithGoogleAnalytics(results, listingSearchResultsResponse.googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) })
    }

    private fun toFavouriteDetail(listingSummary: ListingSummary): UserFavouriteDetail {
        val listingNumber = listingSummary.listingNumber!!
        // the lookup is keyed by the listing number carrying the "P24-" prefix
        val p24Listing = if(listingNumber.startsWith("P24")) listingNumber else "P24-$listingNumber"
        // A missing key yields null and this cast then throws, as does a value of any other type.
        val userFavouriteSummary = lookup[p24Listing] as UserFavouriteSummary
        val listingResult = listingMapper.createStandardResult(listingSummary)
        // The new summary takes its listing number and group id from the mapped listing. Its id is
        // null and its last field is an empty string.
        return UserFavouriteDetail(UserFavouriteSummary(
            null,
            listingResult.listingNumber,
            listingResult.groupId,
            userFavouriteSummary.isPrimary,
            userFavouriteSummary.dateAdded,
            userFavouriteSummary.dateMarkedForDelete,
            ""), listingResult)
    }
}
