/*
 * Converts the favourites list carried on an AddFavouriteResponse into summary models, wrapped
 * together with optional analytics. apply casts its untyped input to that response type.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.UserFavouriteSummary
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.restservice.model.AddFavouriteResponse
import com.seltazo.core.restservice.model.UserFavourite

class UserFavouritesMapper : ThrowingFunction<Any, Any> {
    fun convertUserFavourites(userFavourites: AddFavouriteResponse): ResponseWithGoogleAnalytics<ArrayList<UserFavouriteSummary>> {
        val favourites = ArrayList<UserFavouriteSummary>()
        // A null or empty list leaves the result empty.
        if (userFavourites.userFavourites?.isNotEmpty() == true) {
            for (userFavourite in userFavourites.userFavourites!!) {
                favourites.add(convertUserFavourite(userFavourite))
            }
        }
        val googleAnalytics = userFavourites.googleAnalytics?.let {
            GoogleAnalyticsMapper().toGoogleAnalytics(it)
        }
        return ResponseWithGoogleAnalytics(favourites, googleAnalytics)
    }

    override fun apply(t: Any): Any {
        return convertUserFavourites(t as AddFavouriteResponse)
    }

    /**
     * The favourite, its listing number and its primary-in-group flag must be non-null, or a
     * NullPointerException is thrown. Double quotes are removed from comments, so say "hi" becomes
     * say hi.
     */
    fun convertUserFavourite(favourite: UserFavourite?): UserFavouriteSummary {
        return UserFavouriteSummary(
            favourite!!.id,
            favourite.listingNumber!!,
            favourite.groupId,
            favourite.isPrimaryInGroup!!,
            ListingModelMapper.toDate(favourite.favouriteDate),
            favourite.comments?.replace("\"", ""))
    }
}
