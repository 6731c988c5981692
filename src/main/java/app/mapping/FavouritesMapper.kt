/*
 * Maps UserFavourite service records to UserFavouriteSummary models. It handles either a whole
 * UserFavouritesResponse with analytics, or a single record through mapFavourite, which
 * FavouriteDetailsMapper also calls directly.
 */
package app.mapping

import ke.ThrowingFunction
import org.threeten.bp.DateTimeUtils
import com.seltazo.core.models.UserFavouriteSummary
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.restservice.model.UserFavourite
import com.seltazo.core.restservice.model.UserFavouritesResponse

class FavouritesMapper : ThrowingFunction<Any, Any> {
    override fun apply(userFavouritesResponse: Any): ResponseWithGoogleAnalytics<List<UserFavouriteSummary>> {
        return mapFavourites(userFavouritesResponse as UserFavouritesResponse)
    }

    fun mapFavourites(userFavourites: UserFavouritesResponse): ResponseWithGoogleAnalytics<List<UserFavouriteSummary>> {
        val result = mutableListOf<UserFavouriteSummary>()
        val favourites = userFavourites.userFavourites
        // Null or empty favourites produce an empty list.
        if (favourites?.isNotEmpty() == true)
            for(userFavourite in favourites)
                result.add(mapFavourite(userFavourite))

        return ResponseWithGoogleAnalytics(result, userFavourites.googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) })
    }

    fun mapFavourite(favourite: UserFavourite?): UserFavouriteSummary {
        // Throws if the favourite, its listing number or its primary flag is null. The favourite
        // date is converted to a java.util.Date through the ThreeTen backport. Double quotes are
        // stripped from comments, so say "nice" becomes say nice.
        return UserFavouriteSummary(
            favourite!!.id,
            favourite.listingNumber!!,
            favourite.groupId,
            favourite.isPrimaryInGroup!!,
            DateTimeUtils.toDate(favourite.favouriteDate.toInstant()),
            favourite.comments?.replace("\"", ""))
    }
}
