/*
 * Keeps the device's saved-search alerts in step with the server. Each public method that passes
 * its guard starts a remote call on the io dispatcher and observes it on the main dispatcher. It
 * hands the call to an observer built on ErrorHandlingPresenter, whose onFinished writes the
 * outcome through dalService and posts an event on the EventBus. syncAlerts is the reconciliation
 * path: it sends the locally stored alert searches, and SyncSavedSearchObserver then compares the
 * server's criteria with the local copies. That observer deletes or replaces local entries and
 * posts the resulting plan.
 */
package app.search

import app.analytics.AppAnalyticsLogger
import app.core.SearchSyncManager
import app.core.SessionHolder
import app.credentials.CredentialsManager
import app.lifecycle.TypedErrorHandlingPresenter as ErrorHandlingPresenter
import app.localstore.DalService
import app.localstore.LocalDataSource
import app.network.RemotePropertyService
import app.resources.ResourceIds
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import app.search4.SavedSearchDeletedEvent
import app.search4.SavedSearchEdit
import app.search4.SavedSearchHolder
import app.search4.SavedSearchSyncPlan
import app.search4.SavedSearchesChangedEvent
import app.search4.SearchCriteriaWithAgency
import app.service.PropertyApi
import app.util.CollectionUtils
import android.util.Log
import com.seltazo.App
import com.seltazo.core.exceptions.BadRequestException
import com.seltazo.core.models.SavedSearch
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.models.isValidForUserAlert
import org.greenrobot.eventbus.EventBus
import app.managers.AnalyticsLogger
import app.sync.Syncable
import app.core.AppLifecycleListener

/**
 * Manages saved-search alerts and the local cache that backs the alerts experience.
 */
class SavedSearchManager(private val credentialsManager: CredentialsManager = SessionHolder.instance.sessionStore,
                         private val schedulerProvider: DispatcherProvider = SchedulerFactory.get(),
                         private val searchServiceManager: PropertyApi = RemotePropertyService(),
                         private val pushDeviceManager: Syncable = SearchSyncManager.instance,
                         private val eventBus: EventBus = EventBus.getDefault(),
                         private val sessionManager: AppLifecycleListener = SessionHolder.instance,
                         private val analyticsLogger: AnalyticsLogger = AppAnalyticsLogger.instance,
                         private val dalService: DalService = LocalDataSource(),
) : UserAlertsRepository {

    override fun syncSearchFilters() {
        searchServiceManager.getSearchFilters()
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(
                object : ErrorHandlingPresenter<Boolean?>(analyticsLogger = analyticsLogger) {
                    override fun onFinished() {
                        // The result value is not read: finishing the filter request alone
                        // triggers clearSavedSearches. Errors go to the presenter's handling
                        // instead and leave the store untouched.
                        dalService.clearSavedSearches()
                    }
                },
            )
    }

    override fun addSearchAlert(criteria: SearchCriteria) {
        // Only criteria with no alert id yet and valid for an alert are sent, so a search that
        // already has an alert is not resubmitted here.
        if (!criteria.hasAlertId() && criteria.isValidForUserAlert) {
            searchServiceManager.searchListings(criteria)
                .subscribeOn(schedulerProvider.ioDispatcher())
                .observeOn(schedulerProvider.mainDispatcher())
                .subscribe(AddSearchAlertObserver(criteria))
        }
    }

    override fun deleteSearchAlert(criteria: SavedSearch) {
        if (criteria.hasAlertId()) {
            val alertId = criteria.alertId
            // Both the hasAlertId guard and a non-null alertId are required; the id is converted
            // with toInt for the request.
            if (alertId != null) {
                searchServiceManager.deleteSavedSearch(alertId.toInt())
                    .subscribeOn(schedulerProvider.ioDispatcher())
                    .observeOn(schedulerProvider.mainDispatcher())
                    .subscribe(DeleteSearchAlertObserver(criteria))
            }
        }
    }

    override fun updateSavedSearch(savedSearch: SavedSearch) {
        // A search with no alert id is ignored; nothing is sent or posted.
        if (savedSearch.hasAlertId()) {
            searchServiceManager.updateSavedSearch(savedSearch)
                .subscribeOn(schedulerProvider.ioDispatcher())
                .observeOn(schedulerProvider.mainDispatcher())
                .subscribe(SavedSearchUpdateObserver(savedSearch))
        }
    }

    override fun syncAlerts() {
        // Logged-out users skip both the push sync and the alert request.
        if (!credentialsManager.isLoggedIn()) return

        // The push sync starts before, and apart from, the alert request below.
        pushDeviceManager.sync()

        // The locally stored alert searches are read now and sent to the server, and
        // SyncSavedSearchObserver handles the reply.
        val sort = dalService.getSavedSearchesForAlerts()
        searchServiceManager.getListingsByIds(sort)
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(SyncSavedSearchObserver())
    }

    override fun saveSearchAlert(criteria: SavedSearch) {
        // This makes the same remote call as updateSavedSearch, with a different observer. That
        // observer posts SearchCriteriaWithAgency instead of SavedSearchEdit and has no extra
        // error-side event.
        if (criteria.hasAlertId()) {
            searchServiceManager.updateSavedSearch(criteria)
                .subscribeOn(schedulerProvider.ioDispatcher())
                .observeOn(schedulerProvider.mainDispatcher())
                .subscribe(SavedSearchSaveObserver(criteria))
        }
    }

    private inner class AddSearchAlertObserver(mCriteria: SearchCriteria) :
        ErrorHandlingPresenter<Int?>(analyticsLogger = analyticsLogger) {
        private var criteria: SearchCriteria = mCriteria

        override fun onFinished() {
            // result holds the server's reply, possibly null. It is written onto the criteria
            // before the local save, so the stored copy carries that alert id.
            criteria.alertId = this.result

            dalService.saveSearch(criteria)
            eventBus.post(SavedSearchesChangedEvent())
        }
    }

    private inner class DeleteSearchAlertObserver(mCriteria: SavedSearch) :
        ErrorHandlingPresenter<Boolean?>(analyticsLogger = analyticsLogger) {
        private var savedSearch: SavedSearch = mCriteria

        override fun onFinished() {
            val savedSearchId = savedSearch.id
            // Removal uses the local row id, not the alert id sent to the server, and the same
            // local id goes out in SavedSearchDeletedEvent.
            dalService.deleteSavedSearch(savedSearchId)
            eventBus.post(SavedSearchDeletedEvent(savedSearchId))
        }
    }

    private inner class SyncSavedSearchObserver() : ErrorHandlingPresenter<Any?>(analyticsLogger = analyticsLogger) {
        /**
         * Server criteria keyed by alert id. A duplicate id keeps the last one seen, and a null id
         * is an allowed HashMap key.
         */
        private val criteriaByAlertId = HashMap<Int?, SearchCriteria?>()
        /**
         * Read when the observer is constructed in syncAlerts, before the request is subscribed,
         * so this snapshot predates the server reply.
         */
        private val savedSearches: List<SavedSearch?> = dalService.getSavedSearches(false)
        /**
         * Both lists end up in the SavedSearchSyncPlan posted from onFinished.
         */
        private val staleSearches = ArrayList<SavedSearch?>()
        private val updatedSearches = ArrayList<SavedSearch?>()

        /**
         * For each server criteria there are three outcomes. With no local match by alert id, it
         * is saved as a new search. A local match with different criteria is replaced under the
         * same local id. An equal match is left alone.
         */
        private fun updateChangedSearches() {
            for (criteria in criteriaByAlertId.values) {
                var search: SavedSearch? = null
                if (criteria!!.alertId != null) {
                    search = dalService.getSavedSearch(criteria.alertId!!.toInt())
                }
                // A criteria with a null alertId also lands here, so it is always saved as a new
                // search.
                if (search == null) {
                    val updatedSearch = dalService.saveSearch(criteria)
                    if (updatedSearch != null) {
                        updatedSearches.add(updatedSearch)
                    }
                }
                else if (!search.equalsCriteria(criteria)) {
                    staleSearches.add(search)
                    // The server's alert carries no title: the stored search keeps the user's.
                    val updatedSearch = SavedSearch(search.id, criteria).apply { searchTitle = search.searchTitle }
                    dalService.saveSavedSearch(updatedSearch)
                    updatedSearches.add(updatedSearch)
                }
            }
        }

        private fun removeStaleSearches() {
            for (savedSearch in savedSearches) {
                // Only searches valid for a user alert can become stale. Such a search is marked
                // when it has no alert id, or when its alert id matches none of the server's
                // criteria. For example, if the server returns alerts 10 and 11 and the store
                // holds 10 and 12, then 12 is deleted here and 11 is saved as new afterwards.
                if (savedSearch!!.isValidForUserAlert) {
                    if (!savedSearch.hasAlertId()) {
                        staleSearches.add(savedSearch)
                    } else if (!criteriaByAlertId.containsKey(savedSearch.alertId)) {
                        staleSearches.add(savedSearch)
                    }
                }
            }

            // The stale list is deleted here, before updateChangedSearches adds replaced searches
            // to it, so this deletion covers only the removal-pass entries.
            for (staleSearch in staleSearches) {
                dalService.deleteSavedSearch(staleSearch!!.id)
            }
        }

        /**
         * The original error is logged, then wrapped in BadRequestException with a localized
         * message before the presenter's own handling.
         */
        override fun handleError(e: Throwable) {
            Log.e("SyncSavedSearchObserver", e.toString())
            super.handleError(BadRequestException(Exception(e), App.getStringValue(ResourceIds.savedSearchSyncFailed)))
        }

        override fun onFinished() {
            // Removal must run first: it needs the server map before updateChangedSearches touches
            // the local store, and the deletion above depends on this order.
            removeStaleSearches()
            updateChangedSearches()
            eventBus.post(SavedSearchSyncPlan(staleSearches, updatedSearches))
        }

        override fun onResultChanged() {
            // Fills criteriaByAlertId from the server reply. A criteria whose searchAreas are null
            // or empty is skipped, so its local counterpart is treated as missing and can be
            // deleted as stale.
            val searchCriteria = result as ResponseWithGoogleAnalytics<List<SearchCriteria?>?>?
            if (searchCriteria != null && searchCriteria.value != null) {
                for (filter in searchCriteria.value!!) {
                    if (!CollectionUtils.isNullOrEmpty(filter!!.searchAreas)) {
                        criteriaByAlertId.put(filter.alertId, filter)
                    }
                }
            }
        }
    }

    private inner class SavedSearchUpdateObserver(mSavedSearch: SavedSearch) :
        ErrorHandlingPresenter<Boolean?>(analyticsLogger = analyticsLogger) {
        private var savedSearch: SavedSearch = mSavedSearch

        override fun handleError(e: Throwable) {
            // After the presenter's own handling, the stored copy of the search is looked up by
            // its alert id and, if found, posted as SavedSearchHolder. A search with no alert id,
            // or with no stored copy, posts nothing.
            super.handleError(e)
            var search: SavedSearch? = null
            if (savedSearch.alertId != null) {
                search = dalService.getSavedSearch(savedSearch.alertId!!.toInt())
            }
            if (search != null) {
                eventBus.post(SavedSearchHolder(search))
            }
        }

        override fun onFinished() {
            // On success the edited search overwrites the local copy before SavedSearchEdit is
            // posted.
            dalService.saveSavedSearch(savedSearch)
            eventBus.post(SavedSearchEdit(savedSearch))
        }
    }

    private inner class SavedSearchSaveObserver(mCriteria: SavedSearch) :
        ErrorHandlingPresenter<Boolean?>(analyticsLogger = analyticsLogger) {
        private var savedSearch: SavedSearch = mCriteria

        override fun onFinished() {
            dalService.saveSavedSearch(savedSearch)
            eventBus.post(SearchCriteriaWithAgency(savedSearch))
        }
    }
}
