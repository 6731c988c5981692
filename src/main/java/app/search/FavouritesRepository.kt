package app.search

import com.seltazo.core.models.SyncFavouritesResult
import io.reactivex.Observable as j_2

/**
 * Favourite listings, kept locally and synced with the remote service. FavouritesSyncService implements it.
 */
interface FavouritesRepository {
    fun clearLocal()
    fun searchFavouriteListings(groupId: Int, term: String?): j_2<*>
    fun loadFavouriteListings(groupId: Int): j_2<*>
    fun getFavourites(groupId: Int, filterPrimary: Boolean): List<ListingSummary>
    fun fetchListingFavourite(listingNumber: String, listingNumbers: ArrayList<String>?, groupId: Int?): j_2<*>
    fun fetchFavouritesPage(pageNumber: Int, pageSize: Int): j_2<*>
    fun addFavourite(listingNumber: String, listingNumbers: ArrayList<String>?, groupId: Int?)
    fun syncFavourites(): j_2<SyncFavouritesResult>
    fun performSync(): SyncFavouritesResult
    fun removeFavourite(listingNumber: String, listingNumbers: ArrayList<String>?, groupId: Int?)
}
