/*
 * Keeps the local favourites store in step with the remote property service. Adding or removing a
 * favourite first changes the local rows. If the user is logged in, a remote call then runs on the
 * io dispatcher and is observed on the main dispatcher, and its result finishes the local change.
 * A FavouriteUpdatedEvent is then posted on the UI thread. A full sync goes through performSync,
 * which is limited by a last-sync date kept in preferences and by a flag shared by all instances.
 * When both groupId and listingNumbers are given, the helpers act on every listing number in the
 * group; otherwise they act on the single summary.
 */
package app.search

import app.analytics.AnalyticsLogger
import app.core.AppSessionObserver
import app.core.FavouritesManager
import app.credentials.CredentialsManager
import app.di.AnalyticsTrackers
import app.lifecycle.ErrorHandlingPresenter
import app.localstore.DalService
import app.localstore.LocalDataSource
import app.network.RemotePropertyService
import app.preferences.AppPreferences
import app.preferences.SharedPreferencesManager
import app.routing.FavouritesSyncer
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import app.search4.FavouriteUpdatedEvent
import app.service.PropertyApi
import com.seltazo.App
import com.seltazo.core.models.SyncFavouritesResult
import com.seltazo.core.models.UserFavouriteSummary
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import io.reactivex.Observable
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus

/**
 * Every default is an app-wide instance. credentialsManager and schedulerProvider are nullable,
 * but the remote paths and performSync dereference them with !!, so a null there throws once those
 * paths run.
 */
class FavouritesSyncService(
    private val credentialsManager: CredentialsManager? = AppSessionObserver.instance.sessionStore,
    private val dalService: DalService = LocalDataSource(),
    private val schedulerProvider: DispatcherProvider? = SchedulerFactory.SchedulerProvidersCompanion.create(),
    private val mSearchServiceManager: PropertyApi = RemotePropertyService(),
    private val mSharedPreferencesManager: SharedPreferencesManager = AppPreferences(),
    private val analyticsLogger: AnalyticsLogger = AnalyticsTrackers.instance
) : FavouritesRepository {

    /**
     * Hard removal from the local store. In the group case each number is looked up and missing
     * ones are skipped; for ["A","B"] with only A stored, only A is removed.
     */
    private fun deleteFavourites(listingNumbers: ArrayList<String>?, groupId: Int?, summary: UserFavouriteSummary) {
        if (groupId != null && listingNumbers != null)
            listingNumbers.forEach {
                val localFavourite = dalService.getFavourite(it)

                if (localFavourite != null)
                    dalService.removeFavourite(localFavourite)
            }
        else
            dalService.removeFavourite(summary)
    }

    /**
     * In the group case every number gets its own row with the same groupId and date. Only the
     * number equal to summary.listingNumber is primary: summary "A" with ["A","B"] gives A primary
     * and B not. The summary object itself is not written in this case.
     */
    private fun saveFavourites(
        listingNumbers: ArrayList<String>?,
        groupId: Int?,
        date: Date,
        summary: UserFavouriteSummary
    ) {
        if (groupId != null && listingNumbers != null)
            listingNumbers.forEach {
                val primary = it == summary.listingNumber
                val userFavouriteSummary = UserFavouriteSummary(null, it, groupId, primary, date)
                dalService.addFavourite(userFavouriteSummary)
            }
        else
            dalService.addFavourite(summary)
    }

    /**
     * Soft delete: each row is marked and written back with addFavourite, so it stays in the store
     * until deleteFavourites removes it.
     */
    private fun markFavouritesDeleted(listingNumbers: ArrayList<String>?, groupId: Int?, summary: UserFavouriteSummary) {
        if (groupId != null && listingNumbers != null)
            listingNumbers.forEach {

                val localFavourite = dalService.getFavourite(it)

                if (localFavourite != null) {
                    localFavourite.markForDelete()
                    dalService.addFavourite(localFavourite)
                }
            }
        else {
            summary.markForDelete()
            dalService.addFavourite(summary)
        }
    }

    /**
     * Posting from runOnUiThread makes EventBus subscribers receive the event on the main thread.
     * favouriteSaved is true after an add and false after a remove.
     */
    private fun postSyncEvent(listingNumber: String, listingNumbers: ArrayList<String>?, favouriteSaved: Boolean) {
        App.activity.runOnUiThread {
            EventBus.getDefault().post(FavouriteUpdatedEvent(listingNumber, listingNumbers, favouriteSaved))
        }
    }

    override fun clearLocal() {
        dalService.clearFavourites()
    }

    /**
     * The !! throws if term is null, before any remote call is made.
     */
    override fun searchFavouriteListings(groupId: Int, term: String?): Observable<*> =
        mSearchServiceManager.updateSavedSearchName(groupId, term!!)

    override fun loadFavouriteListings(groupId: Int): Observable<*> {
        // Passing true asks the store for the primary-filtered ids of the group, the same call
        // getFavourites makes with its flag.
        val listingNumbers = dalService.getLimitedFavouriteIds(groupId, true)

        // An empty id list completes with Observable.j() and makes no remote call.
        return if (listingNumbers
                .isEmpty()
        ) Observable.empty<Any>() else mSearchServiceManager.markListingsRead(listingNumbers)
    }

    override fun getFavourites(groupId: Int, filterPrimary: Boolean): List<String> {
        return dalService.getLimitedFavouriteIds(groupId, filterPrimary)
    }

    /**
     * Only listingNumber is passed to the remote call. The other two parameters do not affect the
     * request.
     */
    override fun fetchListingFavourite(listingNumber: String, listingNumbers: ArrayList<String>?, groupId: Int?) : Observable<*>
            = mSearchServiceManager.getAddressSuggestions(listingNumber)
        .subscribeOn(schedulerProvider!!.ioDispatcher())
        .observeOn(schedulerProvider.mainDispatcher())

    override fun fetchFavouritesPage(pageNumber: Int, pageSize: Int): Observable<*> {
        return mSearchServiceManager.getAvailableTimeSlots(pageNumber, pageSize)
    }

    override fun addFavourite(listingNumber: String, listingNumbers: ArrayList<String>?, groupId: Int?) {
        val dateSaved = Calendar.getInstance()
        val date = dateSaved.time

        // The new row gets groupId, primary false, the current time and an empty final field. Its
        // id is null and is left for the store to assign.
        val summary = UserFavouriteSummary(null, listingNumber, groupId, false, date, "")

        // The local write comes before any remote work, so the favourite exists locally even when
        // the user is logged out or the call fails.
        saveFavourites(listingNumbers, groupId, date!!, summary)

        if (credentialsManager?.isLoggedIn() == true)
            mSearchServiceManager.addFavourite(summary)
                .subscribeOn(schedulerProvider!!.ioDispatcher())
                .observeOn(schedulerProvider.mainDispatcher())
                .subscribe(object : ErrorHandlingPresenter() {

                    override fun onResultChanged() {
                        // A null result skips the write-back, but the event below is still posted.
                        val resultOfError = getResult() as ResponseWithGoogleAnalytics<List<UserFavouriteSummary>>?

                        val remoteFavourites = resultOfError?.value

                        // Each favourite returned by the server is written to the local store, so
                        // local rows take on the server's values.
                        remoteFavourites?.forEach {
                            dalService.addFavourite(it)
                        }

                        postSyncEvent(listingNumber, listingNumbers, true)
                    }
                })
        else
            postSyncEvent(listingNumber, listingNumbers, true)
    }

    /**
     * Runs performSync when subscribed. A result carrying an error, or a thrown exception, becomes
     * onError; otherwise the result is emitted once. The trailing onComplete ends the stream on
     * success and is ignored by the emitter after an error.
     */
    override fun syncFavourites(): Observable<SyncFavouritesResult> {
        return Observable.create { emitter ->
            try {
                val result = performSync()

                if (result.error != null)
                    emitter.onError(result.error!!)
                else
                    emitter.onNext(result)

            } catch (e: Exception) {
                emitter.onError(e)
            }
            emitter.onComplete()
        }
    }

    /**
     * Returns an empty default result when the sync is skipped. That happens with no credentials,
     * with a last sync 30 seconds ago or less, or while another sync is running. A last sync 20 s
     * ago skips; one 31 s ago runs.
     */
    override fun performSync(): SyncFavouritesResult {
        var syncResult = SyncFavouritesResult()
        val lastSyncDate = mSharedPreferencesManager.getFavouritesLastSyncDate()
        val userCredentials = credentialsManager!!.getCredentials()

        // Sync at most once every 30 seconds
        if (userCredentials != null && (lastSyncDate == null || Date().time - lastSyncDate.time > 30000L)) {
            // Only the thread that flips the flag from false to true syncs. Others return the
            // empty result at once and do not wait.
            if (syncRunning.compareAndSet(
                    false,
                    true
                )
            ) {
                try {
                    val favouritesSyncher = FavouritesSyncer(
                        dalService, credentialsManager, mSearchServiceManager, analyticsLogger
                    )

                    syncResult = favouritesSyncher.sync()

                    val userCredentialsAfterSync = credentialsManager.getCredentials()

                    // The date is stored only when the credentials are equal before and after the
                    // sync. A sync that spans a login change therefore does not hold off the next
                    // user's sync for 30 seconds.
                    if (userCredentials == userCredentialsAfterSync)
                        mSharedPreferencesManager.setFavouritesLastSyncDate(Date())

                    FavouritesManager.clearFavouriteCache()
                } finally {

                    // Clearing the flag in finally means an exception from the syncer cannot block
                    // every later sync. The exception still propagates to the caller.
                    syncRunning.set(false)
                }
            }
        }

        return syncResult
    }

    /**
     * Returns quietly when the listing is not in the local store; nothing is marked and no event
     * is posted.
     */
    override fun removeFavourite(listingNumber: String, listingNumbers: ArrayList<String>?, groupId: Int?) {
        val localSummary = dalService.getFavourite(listingNumber)
            ?: return

        markFavouritesDeleted(listingNumbers, groupId, localSummary)

        if (credentialsManager?.isLoggedIn() == true)
            // The marked rows remain until this remote call finishes. When the user is logged out
            // they stay marked and only the event is posted.
            mSearchServiceManager.syncFavourites(localSummary)
                .subscribeOn(schedulerProvider!!.ioDispatcher())
                .observeOn(schedulerProvider.mainDispatcher())
                .subscribe(object : ErrorHandlingPresenter() {

                    public override fun onFinished() {
                        deleteFavourites(listingNumbers, groupId, localSummary)

                        postSyncEvent(listingNumber, listingNumbers, false)
                    }
                })
        else
            postSyncEvent(listingNumber, listingNumbers, false)
    }

    /**
     * Lives in the companion so that the guard is shared by every instance.
     */
    companion object {

        // Guards against running more than one favourites sync at a time
        private val syncRunning = AtomicBoolean(false)
    }
}
