/*
 * Builds UserFavouriteDetail pairs from a UserFavouriteDetailsResponse. Each entry's favourite
 * goes through FavouritesMapper and its listing through
 * ListingSummariesMapper.createStandardResult. Both mappers are fields reused across calls, and
 * the results are wrapped with the converted analytics.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.UserFavouriteDetail
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.restservice.model.UserFavouriteDetailsResponse

class FavouriteDetailsMapper : ThrowingFunction<Any, Any> {
    private val favouritesMapper = FavouritesMapper()
    private val listingMapper = ListingSummariesMapper(false)

    override fun apply(userFavouriteDetailsResponse: Any): ResponseWithGoogleAnalytics<List<UserFavouriteDetail>> {
        return mapDetails(userFavouriteDetailsResponse as UserFavouriteDetailsResponse)
    }

    fun mapDetails(userFavouritesResponse: UserFavouriteDetailsResponse): ResponseWithGoogleAnalytics<List<UserFavouriteDetail>> {
        val results = mutableListOf<UserFavouriteDetail>()
        // A null userFavourites list throws. Entries without a listing are dropped, which toDetail
        // relies on for its listing assertion.
        for (detail in userFavouritesResponse.userFavourites!!) {
            if(detail.listing != null)
                results.add(toDetail(detail))
        }
        return ResponseWithGoogleAnalytics(results, userFavouritesResponse.googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) })
    }

    private fun toDetail(detail: com.seltazo.core.restservice.model.UserFavouriteDetail): UserFavouriteDetail {
        // mapFavourite asserts the favourite is non-null, so an entry that has a listing but no
        // favourite throws.
        val favourite = favouritesMapper.mapFavourite(detail.favourite)
        val listing = listingMapper.createStandardResult(detail.listing!!)
        return UserFavouriteDetail(favourite, listing)
    }
}
