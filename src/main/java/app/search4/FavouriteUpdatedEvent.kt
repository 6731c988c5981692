package app.search4

import com.seltazo.core.models.AddFavouriteResult

/**
 * Posted when a listing's favourite state changes. A null listing number applies to every listing;
 * grouped listing numbers widen it to the listings of a group. result is set when adding failed;
 * fromLogin marks changes made while logged out and re-posted after login.
 */
class FavouriteUpdatedEvent(
    val listingNumber: String?,
    val groupedListingNumbers: ArrayList<String>?,
    val isFavourite: Boolean,
    val result: AddFavouriteResult? = null,
    val fromLogin: Boolean = false
) {
    val isFavourited: Boolean
        get() = isFavourite

    val listingId: String?
        get() = listingNumber

    fun listing(): String? = listingNumber

    /**
     * A change for no single listing, or one re-posted after login, needs the whole list reloaded.
     */
    fun requiresReload(): Boolean = listingNumber == null || fromLogin

    /**
     * Changes re-posted after login are not announced to the user.
     */
    fun isSilent(): Boolean = fromLogin
}
