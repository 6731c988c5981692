/*
 * Declares the favourite-listing operations, keyed by listing number and group id: local reads and
 * clearing, remote loads and searches returned as Rx Observables, and adds and removals.
 */
package app.search

import com.seltazo.core.models.SyncFavouritesResult
import io.reactivex.Observable

/**
 * Favourite listings, kept locally and synced with the remote service. FavouritesSyncService implements it.
 */
interface FavouritesRepository {
    fun clearLocal()
    fun searchFavouriteListings(groupId: Int, term: String?): Observable<*>
    fun loadFavouriteListings(groupId: Int): Observable<*>
    /**
     * Returns listing numbers as a plain list rather than as a stream.
     */
    fun getFavourites(groupId: Int, filterPrimary: Boolean): List<String>
    fun fetchListingFavourite(listingNumber: String, listingNumbers: ArrayList<String>?, groupId: Int?): Observable<*>
    fun fetchFavouritesPage(pageNumber: Int, pageSize: Int): Observable<*>
    fun addFavourite(listingNumber: String, listingNumbers: ArrayList<String>?, groupId: Int?)
    fun syncFavourites(): Observable<SyncFavouritesResult>
    /**
     * Gives the same result type as syncFavourites, but directly, without wrapping it in an
     * Observable.
     */
    fun performSync(): SyncFavouritesResult
    fun removeFavourite(listingNumber: String, listingNumbers: ArrayList<String>?, groupId: Int?)
}
