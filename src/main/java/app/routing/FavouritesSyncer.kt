/*
 * Reconciles the favourites stored through DalService with the server's copies. sync() reads the
 * local list, then loadFavourites() resets the per-sync fields and fills two lookups from the
 * remote summaries, one keyed by listing number and one by id. If no error was recorded and
 * credentials exist, each local favourite goes through syncFavourite(), and remote favourites
 * whose listing was never seen locally are then added. Every local add or remove is recorded as a
 * ListingChange, and the last error stored by any callback is returned with those changes. Because
 * the fields are shared between these steps, they only make sense in the order sync() calls them.
 */
package app.routing

import app.collections.HashStorage
import app.collections.IntKeyedMap
import app.collections.PolygonMap
import app.credentials.CredentialsManager
import app.lifecycle.ErrorHandlingPresenter
import app.localstore.DalService
import app.service.PropertyApi
import com.seltazo.core.models.SyncFavouritesResult
import com.seltazo.core.models.UserFavouriteSummary
import com.seltazo.core.models.ValContainer
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.models.authentication.UserCredentials
import app.model.ListingChange
import app.analytics.AnalyticsLogger
import java.util.concurrent.atomic.AtomicBoolean

class FavouritesSyncer(private val dalService: DalService,
                       private val credentialManager: CredentialsManager,
                       private val searchServiceManager: PropertyApi,
                       private val analyticsLogger: AnalyticsLogger) {

	/**
	 * Only tested for null: a missing login skips reconciliation but still returns a result.
	 */
	private var credentials: UserCredentials? = null
	/**
	 * Remote favourites keyed by id; a local id absent here means the server no longer has that
	 * favourite.
	 */
	private var favouritesById: IntKeyedMap<UserFavouriteSummary>? = null
	/**
	 * Remote favourites keyed by listing number; whatever is left here after syncList() and not
	 * marked seen is added locally.
	 */
	private var favouritesByListing: PolygonMap<String, UserFavouriteSummary>? = null
	/**
	 * Every failing callback writes here, so only the last error survives; sync() checks it before
	 * reconciling.
	 */
	private var errorContainer: ValContainer<Throwable>? = null
	/**
	 * Listing numbers already handled from the local list; removeFavourite() takes a listing out
	 * again, so its remote copy, if still mapped, gets re-added later.
	 */
	private var pendingListings: HashStorage? = null
	/**
	 * Changes made locally during this sync, returned to the caller as favouritesUpdatedLocally.
	 */
	private var updatedFavourites: MutableList<ListingChange>? = null

	/**
	 * Sends a new favourite to the server and stores each summary it returns locally, which
	 * carries the server-assigned id; failures go to errorContainer instead.
	 */
	private fun createRemoteFavourite(usf: UserFavouriteSummary) {
		// Each call runs on the sync's own thread, so its result is in before the sync goes on.
		val observable = searchServiceManager.addFavourite(usf)

		observable.subscribeWith(object : ErrorHandlingPresenter(false, analyticsLogger = analyticsLogger) {
			override fun onFinished() {
				val r = getResult() as ResponseWithGoogleAnalytics<List<UserFavouriteSummary>>?
				for (f in r?.value!!) {
					dalService.addFavourite(f)
				}
			}

			override fun handleError(e: Throwable) {
				errorContainer!!.`val` = e
			}
		})
	}

	/**
	 * Stores a remote-only favourite locally and reports it as added.
	 */
	private fun addFavouriteLocally(usf: UserFavouriteSummary) {
		dalService.addFavourite(usf)
		updatedFavourites!!.add(ListingChange(usf.listingNumber, true))
	}

	/**
	 * Deletes on the server only when the remote copy at the same listing has the same id; e.g.
	 * local id 7 against remote id 9 just removes the local entry, and the remote one is then
	 * re-added by addMissingFavourites().
	 */
	private fun reconcileFavourite(sr: UserFavouriteSummary) {
		val remoteFav = favouritesByListing!![sr.listingNumber]
		if (null != remoteFav && remoteFav.id == sr.id)
			deleteRemoteFavourite(remoteFav)
		else
			removeFavourite(sr)
	}

	/**
	 * Besides deleting locally, un-marks the listing as seen, so a remote favourite still mapped
	 * to this listing will be added back by addMissingFavourites().
	 */
	private fun removeFavourite(sr: UserFavouriteSummary) {
		pendingListings!!.remove(sr.listingNumber)
		dalService.removeFavourite(sr)
		updatedFavourites!!.add(ListingChange(sr.listingNumber, false))
	}

	/**
	 * True for ungrouped favourites and for a group's primary; other group members are never sent
	 * to the server.
	 */
	private fun isStandalone(sr: UserFavouriteSummary): Boolean {
		return null == sr.groupId || sr.isGroupPrimary()
	}

	/**
	 * Non-primary group members are skipped here, so a deletion-marked member is left untouched
	 * both locally and remotely.
	 */
	private fun deleteRemoteFavourite(favourite: UserFavouriteSummary) {
		if (isStandalone(favourite)) {
			val observable = searchServiceManager.syncFavourites(favourite)

			observable.subscribeWith(object : ErrorHandlingPresenter(analyticsLogger = analyticsLogger) {

				// Drops the favourite from both remote lookups first so addMissingFavourites()
				// cannot re-add it after removeFavourite() clears its seen mark.
				private fun applyLocally(sf: UserFavouriteSummary) {
					if (favouritesByListing!!.containsKey(sf.listingNumber))
						favouritesByListing!!.remove(sf.listingNumber)

					if (favouritesById!!.get(sf.id!!) != null)
						favouritesById!!.remove(sf.id!!)

					removeFavourite(sf)
				}

				override fun onFinished() {
					// Deleting a primary removes every local favourite in its group, not just the
					// primary.
					if (favourite.isGroupPrimary()) {
						val groupedFavourites = dalService.getFavouritesByGroup(favourite.groupId!!)
						for (sf in groupedFavourites)
							applyLocally(sf)
					} else {
						applyLocally(favourite)
					}
				}

				override fun onError(e: Throwable) {
					errorContainer!!.`val` = e
				}
			})
		}
	}

	/**
	 * Must run before syncList(): it creates the fresh per-sync collections, so an earlier sync's
	 * changes are never reported again.
	 */
	private fun loadFavourites() {
		favouritesByListing = PolygonMap<String, UserFavouriteSummary>()
		favouritesById = IntKeyedMap<UserFavouriteSummary>()
		pendingListings = HashStorage()
		updatedFavourites = mutableListOf<ListingChange>()

		val observable = searchServiceManager.marketSummary

		observable.subscribeWith(object : ErrorHandlingPresenter(analyticsLogger = analyticsLogger) {
			override fun onFinished() {}

			// The lookups are filled as results arrive; onFinished() has nothing left to do.
			override fun onResultChanged() {
				val r = getResult() as ResponseWithGoogleAnalytics<List<UserFavouriteSummary>>?
				for (favourite in r?.value!!) {
					favouritesByListing!!.put(favourite.listingNumber, favourite)
					favouritesById!!.put(favourite.id!!, favourite)
				}
			}

			override fun onError(e: Throwable) {
				errorContainer!!.`val` = e
			}
		})
	}

	/**
	 * Adds locally each remote favourite whose listing syncFavourite() did not mark, i.e. ones
	 * created elsewhere.
	 */
	private fun addMissingFavourites() {
		for (f in favouritesByListing!!.values) {
			if (!pendingListings!!.contains(f.listingNumber))
				addFavouriteLocally(f)
		}
	}

	private fun syncList(cachedFavouriteSummaries: List<*>) {
		for (f in cachedFavouriteSummaries) {
			syncFavourite(f as UserFavouriteSummary)
		}
	}

	/**
	 * If the server already holds this listing with an id, the local copy adopts that id instead
	 * of creating a duplicate remotely; either way the listing is reported as added.
	 */
	private fun upsertFavourite(sr: UserFavouriteSummary) {
		val remoteFav = favouritesByListing!![sr.listingNumber]
		if (remoteFav != null && remoteFav.hasId()) {//the remote copy already has an id, reuse it
			sr.id = remoteFav.id
			dalService.addFavourite(sr)
		} else
			createRemoteFavourite(sr)

		updatedFavourites!!.add(ListingChange(sr.listingNumber, true))
	}

	/**
	 * Adopts the remote id only when it is larger: local 5 with remote 8 stores id 8; local 5 with
	 * remote 3 changes nothing.
	 */
	private fun updateIfNewer(sr: UserFavouriteSummary) {
		if (favouritesByListing!!.containsKey(sr.listingNumber)) {
			val remoteFav = favouritesByListing!![sr.listingNumber]
			if (remoteFav != null && remoteFav.hasId() && sr.hasId() && remoteFav.id!! > sr.id!!) {
				sr.id = remoteFav.id
				dalService.addFavourite(sr)
			}
		}
	}

	/**
	 * Branch order matters: a deletion mark wins even when the favourite has an id that the server
	 * has dropped.
	 */
	private fun syncFavourite(cachedSummary: UserFavouriteSummary) {
		//mark the listing as seen
		pendingListings!!.add(cachedSummary.listingNumber)

		if (cachedSummary.isMarkedForDelete()) {
			//delete remotely if the remote copy has the same id, otherwise just remove locally
			reconcileFavourite(cachedSummary)

		} else if (cachedSummary.hasId() && null == favouritesById!!.get(cachedSummary.id!!)) {

			//saved remotely before, but not there anymore. clean up locally
			removeFavourite(cachedSummary)
		} else if (!cachedSummary.hasId()) {
			//we are yet to save this favourite on the server

			//only add non grouped and the primary
			if (isStandalone(cachedSummary))
				upsertFavourite(cachedSummary)
		} else {
			//saved on remote, just take over the remote id when it is newer
			updateIfNewer(cachedSummary)
		}
	}

	fun sync(): SyncFavouritesResult {
		val result = SyncFavouritesResult()
		// Read on every call, so a logout between syncs stops the next reconciliation.
		credentials = credentialManager.getCredentials()
		errorContainer = ValContainer<Throwable>()

		// Taken before the remote load, so this list reflects local state as it was at the start
		// of the sync.
		val fav = dalService.getFavourites()

		//fetch all remote favourite summaries and cache them
		loadFavourites()

		//now reconcile remote and local favourites
		if (null == errorContainer!!.`val` && null != credentials)
			// The flag is shared by all instances; a sync started while another runs skips
			// reconciliation and returns an empty change list.
			if (syncRunning.compareAndSet(false, true))
				try {
					syncList(fav)
					addMissingFavourites()
				} finally {
					// Cleared in finally so an exception while reconciling cannot block every
					// later sync.
					syncRunning.set(false)
				}
		result.favouritesUpdatedLocally = updatedFavourites
		result.error = errorContainer!!.`val`

		return result
	}

	companion object {
		private val syncRunning = AtomicBoolean(false)
	}
}
