/*
 * Keeps the current search criteria for a search screen and applies the user's changes to search
 * type, developers, developments and areas. Each change records a recent search through
 * SearchCriteriaManager, and developer, development and area changes also notify observers through
 * LiveData. checkExpiry either shows the expired screen or raises a one-time upgrade popup,
 * tracked by a preference flag. searchCriteria must be set with applySearchCriteria or
 * replaceSearchCriteria before any change method runs.
 */
package app.search2

import androidx.lifecycle.MutableLiveData
import com.seltazo.App
import com.seltazo.core.models.SearchCriteria
import app.viewmodel.BaseViewModel
import app.preferences.AppPreferences
import app.preferences.SharedPreferencesManager
import app.util.ApplicationExpiryManager
import app.util.CollectionUtils
import app.util.ProviderRegistry
import app.util.SearchCriteriaManager
import app.search4.AreaSelection
import app.search4.SearchAreasSnapshot
import app.search4.SearchAreasState
import app.resource.ParameterFactory
import app.resource.Resource

class SearchViewModel(
    private val sharedPreferencesManager: SharedPreferencesManager
) : BaseViewModel() {
    constructor() : this(AppPreferences())

    /**
     * Type and developer or development changes replace this with a copy or clone, while area
     * changes mutate it in place.
     */
    lateinit var searchCriteria: SearchCriteria

    val resetEvent = MutableLiveData<Any>()

    val searchAreasEvent = MutableLiveData<Any>()

    val filterChangedEvent = MutableLiveData<Any>()

    val expiryEvent = MutableLiveData<Any>()

    public override fun loadInitialData() {
        resetEvent.setValue(Resource.empty<Any>())
        super.loadInitialData()
    }

    /**
     * A null expiredInfo does nothing. An expired app shows the expired screen and stops;
     * otherwise the popup is considered only when expire is set.
     */
    fun checkExpiry() {
        ApplicationExpiryManager.getInstance().expiredInfo?.let {
            if (it.isExpired) {
                ProviderRegistry.provider.showApplicationExpired(App.currentActivityHolder)
                return
            }
            if (!it.expire) return
            if (!sharedPreferencesManager.isAppUpgradePopupShown) {
                // The flag is stored right after the event, so the popup is raised at most once
                // while the preference stays true.
                expiryEvent.setValue(ParameterFactory.Factory.fromInt(it.daysToExpire))
                sharedPreferencesManager.setAppUpgradePopupShown(true)
            }
        }
    }

    fun applySearchCriteria(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria
    }

    fun replaceSearchCriteria(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria
    }

    fun changeSearchType(searchType: Int) {
        // Choosing the current type does nothing and records no recent search.
        if (searchCriteria.searchType == searchType) return
        searchCriteria = SearchCriteriaManager.instance.copyCriteria(searchCriteria, searchType)!!
        // Type 3 keeps developer and development filters and clears bedrooms and bathrooms; every
        // other type clears developers and developments instead.
        if (searchType != 3) {
            searchCriteria.clearDevelopments()
            searchCriteria.clearDevelopers()
        }
        if (searchType == 3) {
            searchCriteria.bathrooms = null
            searchCriteria.bedrooms = null
        }

        SearchCriteriaManager.instance.recordRecentSearch(searchCriteria, true)
    }

    /**
     * Called to handle user's selection of a developer.
     */
    fun changeDeveloper(event: SearchAreasState) {
        // Works on a clone, so the criteria inside the event are not changed. A resultCount of 1
        // adds the developer, and any other value, such as 0, removes it.
        searchCriteria = event.searchCriteria.clone() as SearchCriteria
        if (event.resultCount == 1)
            searchCriteria.addDeveloper(event.areas)
        else
            searchCriteria.removeDeveloper(event.areas)

        SearchCriteriaManager.instance.recordRecentSearch(searchCriteria, true)
        filterChangedEvent.setValue(true)
    }

    /**
     * Called to handle user's selection of a development.
     */
    fun changeDevelopment(event: SearchAreasSnapshot) {
        // Follows the same pattern as changeDeveloper: a resultCount of 1 adds, and anything else
        // removes.
        searchCriteria = event.searchCriteria.clone() as SearchCriteria
        if (event.resultCount == 1)
            searchCriteria.addDevelopment(event.areas)
        else
            searchCriteria.removeDevelopment(event.areas)

        SearchCriteriaManager.instance.recordRecentSearch(searchCriteria, true)
        filterChangedEvent.setValue(true)
    }

    /**
     * Called to handle user's selection of locations.
     */
    fun changeSearchAreas(event: AreaSelection) {
        // Null or empty areas return early, with no recent search and no event.
        if (CollectionUtils.isNullOrEmpty(event.areas)) return
        if (event.count == 1) {
            searchCriteria.addSearchAreas(event.areas)
        } else {
            searchCriteria.deleteSearchAreas(event.areas)
        }

        SearchCriteriaManager.instance.recordRecentSearch(searchCriteria, true)
        // Observers receive a Triple of the areas, the count and true.
        searchAreasEvent.setValue(Triple(event.areas, event.count, true))
    }
}
