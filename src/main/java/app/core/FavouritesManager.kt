/*
 * Keeps a local cache of favourite listing keys next to a repository that stores favourites, and
 * it tracks one pending group of listing numbers. The cache lives in the companion object, so
 * every instance shares it, and each construction reloads it from the repository. Adding and
 * removing update the cache first, converting numbers through ModelMapper.favouriteKey, and then
 * forward the same arguments to the repository. syncFavourite instead fetches the outcome and
 * updates the cache and posts a FavouriteUpdatedEvent on the default EventBus. The pending
 * listings and groupId belong to each instance and change only through addPendingListings and
 * clearPendingListings.
 */
package app.core

import app.collections.HashStorage
import app.contract.FavouritesContract
import app.search4.FavouriteUpdatedEvent
import app.search.FavouritesRepository
import app.search.FavouritesSyncService
import app.mapping2.ModelMapper
import app.util.CollectionUtils
import com.seltazo.core.models.AddFavouriteResult
import org.greenrobot.eventbus.EventBus

class FavouritesManager(
    private val mFavouritesRepository: FavouritesRepository = FavouritesSyncService()
) : FavouritesContract {
    private var pendingListings: HashStorage? = null
    private var groupId: Int? = null

    init {
        resetFavourites()
    }

    companion object {
        @get:Synchronized
        val instance by lazy {
            createInstance()
        }

        @JvmStatic fun get(): FavouritesContract = instance

        /**
         * This is companion-level so that clearFavouriteCache can empty it without an instance.
         * All FavouritesManager instances read and write this same set.
         */
        private var favouriteListings: HashStorage? = null

        private fun createInstance(): FavouritesContract {
            return FavouritesManager()
        }

        fun clearFavouriteCache() {
            // This does not clear the list in the cloud

            if (favouriteListings != null) {
                // Clearing keeps the object but empties it, so the next getFavourites call sees an
                // empty set and reloads.
                favouriteListings!!.clear()
            }
        }
    }

    private fun resetFavourites() {
        // Replaces the shared set wholesale, discarding any local additions not yet in the
        // repository.
        favouriteListings = HashStorage(mFavouritesRepository.getFavourites(3000, false))
    }

    override fun getFavourites(): HashStorage? {
        // An empty cache counts the same as a missing one. An account with no favourites therefore
        // reloads from the repository on every call.
        if (CollectionUtils.isNullOrEmpty(favouriteListings)) {
            resetFavourites()
        }

        return favouriteListings
    }

    override fun isFavourite(key: String?): Boolean {
        // Read through getFavourites, which reloads the cache that clearFavouriteCache (after each
        // sync) leaves empty.
        return key != null && getFavourites()!!.contains(ModelMapper.favouriteKey(key))
    }

    override fun addFavourite(listingNumber: String, pendingListings: ArrayList<String>?, groupId: Int?) {
        // With a group and pending listings, the local cache gains the pending listings instead of
        // listingNumber. The repository receives all three arguments either way. The cache holds
        // each number in the form the repository stores it (ModelMapper.favouriteKey).
        if (groupId == null || pendingListings == null || pendingListings.isEmpty()) {
            // Relies on the cache set by init; clearFavouriteCache empties it but never sets it to
            // null.
            favouriteListings!!.add(ModelMapper.favouriteKey(listingNumber))
        } else {
            for (pendingListing in pendingListings) {
                favouriteListings!!.add(ModelMapper.favouriteKey(pendingListing))
            }
        }
        mFavouritesRepository.addFavourite(listingNumber, pendingListings, groupId)
    }

    override fun syncFavourite(listingNumber: String, pendingListings: ArrayList<String>?, groupId: Int?) {
        val listingFavouriteSingle = mFavouritesRepository.fetchListingFavourite(
            listingNumber,
            pendingListings,
            groupId
        )

        // handle each result as it arrives and start the request
        listingFavouriteSingle
            .doOnNext { onAddResult(listingNumber, it as AddFavouriteResult) }
            .subscribe()
    }

    private fun onAddResult(key: String, result: AddFavouriteResult) {
        when(result) {
            AddFavouriteResult.Added -> {
                // Stored in the repository's key form, as addFavourite stores it.
                favouriteListings!!.add(ModelMapper.favouriteKey(key))
                // The event carries the raw listing number, while the cache holds the mapped key.
                EventBus.getDefault().post(FavouriteUpdatedEvent(key, null, true, null))
            }
            else -> {
                EventBus.getDefault().post(FavouriteUpdatedEvent(key, null, false, result))
            }
        }
    }

    override fun removeFavourite(listingNumber: String, pendingListings: ArrayList<String>?, groupId: Int?) {
        // Uses the same rule as addFavourite: group members are removed from the cache instead of
        // listingNumber only when a group and a non-empty pending list are both given.
        if (groupId == null || pendingListings == null || pendingListings.isEmpty()) {
            favouriteListings!!.remove(ModelMapper.favouriteKey(listingNumber))
        } else {
            for (pendingListing in pendingListings) {
                favouriteListings!!.remove(ModelMapper.favouriteKey(pendingListing))
            }
        }
        mFavouritesRepository.removeFavourite(listingNumber, pendingListings, groupId)
    }

    override fun containsAnyFavourite(listingNumbers: ArrayList<String>): Boolean {
        for (number in listingNumbers) {
            // Reads the cache directly without the reload in getFavourites. For example, right
            // after clearFavouriteCache this returns false for every number until something
            // reloads the cache.
            if (favouriteListings != null && favouriteListings!!.contains(ModelMapper.favouriteKey(number)))
                return true
        }

        return false
    }

    override fun addPendingListings(listingNumbers: ArrayList<String>?, groupId: Int?) {
        // A null group, a group of 0 or less, or a null or empty list leaves the earlier state
        // alone. A later valid call replaces groupId but adds its numbers to the listings already
        // pending.
        if (groupId != null && groupId > 0
            && listingNumbers != null && listingNumbers.size > 0) {

            this.groupId = groupId

            if (pendingListings == null) {
                pendingListings = HashStorage()
            }

            for (listingNumber in listingNumbers) {
                pendingListings!!.add(listingNumber)
            }
        }
    }

    override fun getPendingListings(): ArrayList<String>? {
        // Returns a new list of the String elements, so changing it does not touch the pending
        // set.
        return if (pendingListings == null) null else ArrayList(pendingListings!!.filterIsInstance<String>())
    }

    override fun clearCache() {
        clearFavouriteCache()

        mFavouritesRepository.clearLocal()
    }

    override fun clearPendingListings() {
        // Both are reset together, so getGroupId and getPendingListings return null until the next
        // valid addPendingListings call.
        groupId = null
        pendingListings = null
    }

    override fun getGroupId(): Int? {
        return groupId
    }
}
