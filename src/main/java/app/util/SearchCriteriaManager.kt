package app.util

import android.content.Context
import android.graphics.PointF
import com.seltazo.core.models.Coordinates
import app.collections.HashStorage
import app.common.PageChangeHost
import app.common.SearchCriteriaHandler
import app.sync.Syncable
import app.core.AppSessionObserver
import app.core.SearchSyncManager
import app.credentials.CredentialsManager
import app.preferences.AppPreferences
import app.preferences.SharedPreferencesManager
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import app.search.GeneralRepository
import app.search.SavedSearchManager
import app.search.SearchService
import app.search.UserAlertsRepository
import app.search4.SavedSearchDeletedEvent
import app.search4.SavedSearchesChangedEvent
import app.search4.SearchCriteriaWithAgency
import com.seltazo.core.models.SavedSearch
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.isValidForUserAlert
import org.greenrobot.eventbus.EventBus

/**
 * search model manager class
 */
class SearchCriteriaManager(
    private val mGeneralRepository: GeneralRepository,
    private val mUserAlertsRepository: UserAlertsRepository,
    private val historyStore: DispatcherProvider?,
    private val mCredentialsManager: CredentialsManager,
    private val pushDeviceManager: Syncable,
    private val mSharedPreferencesManager: SharedPreferencesManager
) : SearchCriteriaHandler {

    /**
     * This default wiring is what instance builds.
     */
    private constructor() : this(
        SearchService(),
        SavedSearchManager(),
        SchedulerFactory.create(),
        AppSessionObserver.instance.sessionStore,
        SearchSyncManager.instance,
        AppPreferences()
    )

    override fun clearAlertIds() {
        // The alert id is cleared on every stored search, and each one is saved back individually.
        mGeneralRepository.getSearchCriteriaList(false).forEach {
            it.alertId = null
            mGeneralRepository.saveSearch(it as SavedSearch)
        }
    }

    /**
     * Determines if the provided criteria are newly entered by checking that it has content, is not an agency search,
     * and is currently not saved in our storage
     *
     * @param searchCriteria the criteria to check
     * @return true if this is something new the user is entering
     */
    override fun isNewSearch(searchCriteria: SearchCriteria): Boolean {
        return searchCriteria.hasAny() && !searchCriteria.hasAgencyId() && isNotSaved(searchCriteria)
    }

    fun clearSearchAndNotify(searchCriteria: SearchCriteria) {
        searchCriteria.clearSearchItems()
        EventBus.getDefault().post(SearchCriteriaWithAgency(searchCriteria))
    }

    override fun deleteSavedSearch(criteria: SavedSearch?) {
        criteria ?: return
        // Logged-in alerts are deleted through the alerts repository. Every other search is
        // removed locally, and only that branch sends SavedSearchDeletedEvent.
        if (mCredentialsManager.isLoggedIn() && criteria.hasAlertId()) {
            mUserAlertsRepository.deleteSearchAlert(criteria)
        } else {
            mGeneralRepository.deleteSavedSearch(criteria.id)
            EventBus.getDefault().post(SavedSearchDeletedEvent(criteria.id))
        }
    }

    fun getCurrentCriteria(): SearchCriteria {
        var criteria = mSharedPreferencesManager.mapSearchCriteria
        // The first call creates a type 1 criteria and stores it, so later calls return the stored
        // one.
        if (criteria == null) {
            criteria = SearchCriteria(1)
            mSharedPreferencesManager.setMapSearchCriteria(criteria)
        }

        return criteria
    }

    fun criteriaFrom(context: Context?): SearchCriteria? {
        // The is check already rejects null.
        if(context != null && context is PageChangeHost) {
            return context.criteria
        }
        return null
    }

    override fun isNotSaved(criteria: SearchCriteria?): Boolean {
        // The whole stored list is reloaded on every call. A null criteria, or one with no
        // content, returns false.
        val savedList = HashStorage(mGeneralRepository.getSearchCriteriaList(false))
        return criteria?.hasAny() == true && !savedList.contains(criteria)
    }

    /**
     * Only areas, bedrooms, bathrooms, property types and polygon carry over; every other field
     * starts as in a new SearchCriteria(searchType).
     */
    fun copyCriteria(oldCriteria: SearchCriteria, searchType: Int): SearchCriteria {
        val newCriteria = SearchCriteria(searchType)
        newCriteria.searchAreas = oldCriteria.searchAreas
        newCriteria.bedrooms = oldCriteria.bedrooms
        newCriteria.bathrooms = oldCriteria.bathrooms
        newCriteria.propertyTypes = oldCriteria.propertyTypes
        newCriteria.searchPolygon = oldCriteria.searchPolygon
        return newCriteria
    }

    /**
     * Saves the changed map filter
     *
     * @param searchCriteria The changed filter
     */
    fun saveCriteria(searchCriteria: SearchCriteria, performSearch: Boolean) {
        mSharedPreferencesManager.setMapSearchCriteria(searchCriteria)
        // The criteria is always stored, but the event is sent only when performSearch is true.
        if (performSearch) EventBus.getDefault().post(SearchCriteriaWithAgency(searchCriteria))
    }

    /**
     * Only valid searches are added to the open search list.
     * Exceptions:
     * - Search by text shouldn't be added.
     * - Newly created search is invalid.
     *
     * @param searchCriteria Criteria that have been searched by the user
     */
    override fun recordRecentSearch(searchCriteria: SearchCriteria, performSearch: Boolean) {
        // Only searches that have content, blank text, no polygon and no exclusion flag go to
        // recents. The event below is sent either way.
        if (TextFormatter2.isBlankText(searchCriteria.searchText) && searchCriteria.hasAny() && !searchCriteria.hasSearchPolygon() && !searchCriteria.excludeFromRecents) {
            mGeneralRepository.updateSearchCriteria(searchCriteria)
        }
        EventBus.getDefault().post(SearchCriteriaWithAgency(searchCriteria))
    }

    /**
     * Saves or updates a saved or alerted search
     *
     * @param searchCriteria The user's search criteria to save
     */
    override fun saveSearch(searchCriteria: SearchCriteria?) {
        // Null criteria and criteria with no content are ignored.
        if (searchCriteria == null || !searchCriteria.hasAny()) {
            return
        }
        if (searchCriteria is SavedSearch) {
            if (mCredentialsManager.isLoggedIn() && searchCriteria.hasAlertId()) {
                if (searchCriteria.isValidForUserAlert) {
                    mUserAlertsRepository.updateSavedSearch(searchCriteria)
                } else {
                    // Search can no longer be used as an alert: save a copy as a recent search
                    val searchCriteriaToSave = searchCriteria.cloneCriteria(0)
                    mGeneralRepository.addSearchCriteria(searchCriteriaToSave)
                    EventBus.getDefault().post(SavedSearchesChangedEvent())
                    EventBus.getDefault().post(SearchCriteriaWithAgency(searchCriteria))
                }
            } else {
                /* Not logged in, or the SearchCriteria is not an alert:
                 * save it to the repository and trigger a search
                 */
                val oldCriteria = mGeneralRepository.getSavedSearch(searchCriteria.id)
                // The areas are compared by content, so an equal list in a new instance is not a
                // change.
                if (oldCriteria != null && oldCriteria.searchAreas != searchCriteria.searchAreas) {
                    // If already saved and areas changed, also clear polygon and map title
                    searchCriteria.searchPolygon = null
                    searchCriteria.searchTitle = null
                }
                mGeneralRepository.saveSearch(searchCriteria)
                EventBus.getDefault().post(SavedSearchesChangedEvent())
                EventBus.getDefault().post(SearchCriteriaWithAgency(searchCriteria))
            }
        } else {
            // A plain criteria becomes a new alert only when the user is logged in, it has no
            // alert id, and it is valid for an alert; otherwise it is stored locally.
            if (mCredentialsManager.isLoggedIn() && !searchCriteria.hasAlertId() &&
                searchCriteria.isValidForUserAlert
            ) {
                mUserAlertsRepository.addSearchAlert(searchCriteria)
            } else {
                mGeneralRepository.addSearchCriteria(searchCriteria)
                EventBus.getDefault().post(SavedSearchesChangedEvent())
            }
        }
    }

    fun removeAlert(savedSearch: SavedSearch) {
        // Nothing happens when the user is logged out or the search has no alert id.
        if (mCredentialsManager.isLoggedIn() && savedSearch.hasAlertId()) {
            mUserAlertsRepository.saveSearchAlert(savedSearch)
        }
    }

    /**
     * Sets the map polygon search criteria
     *
     * @param searchCriteria search criteria
     * @param pointFList     list of points around the polygon
     */
    fun setPolygon(searchCriteria: SearchCriteria, pointFList: List<Coordinates>?) {
        searchCriteria.searchPolygon = pointFList?.toMutableList()
        mSharedPreferencesManager.setMapSearchCriteria(searchCriteria)
        EventBus.getDefault().post(SearchCriteriaWithAgency(searchCriteria, true))
    }

    /**
     * Brings the signed-in user's alerts and the stored searches in line with the server (at each
     * start and when the saved searches are listed).
     */
    override fun clearUserAlerts() {
        if (mCredentialsManager.isLoggedIn()) {
            mUserAlertsRepository.syncAlerts()
        }
    }

    companion object {
        private val lazyInstance = lazy { createInstance() }
        private fun createInstance(): SearchCriteriaManager {
            return SearchCriteriaManager()
        }

        /**
         * The first access builds the manager through the private constructor. Kotlin's default
         * lazy is already synchronized, so all callers share one instance.
         */
        @get:Synchronized
        val instance: SearchCriteriaManager
            get() {
                return lazyInstance.value
            }
    }
}
