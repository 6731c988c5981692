/*
 * Declares the saved-search alert calls: adding one from search criteria, saving, updating or
 * deleting one by SavedSearch, and two sync steps, all returning nothing.
 */
package app.search

import com.seltazo.core.models.SavedSearch
import com.seltazo.core.models.SearchCriteria

/**
 * Saved-search alerts and their sync. SavedSearchManager implements it.
 */
interface UserAlertsRepository {
    fun syncSearchFilters()
    fun addSearchAlert(criteria: SearchCriteria)
    fun deleteSearchAlert(criteria: SavedSearch)
    fun updateSavedSearch(savedSearch: SavedSearch)
    fun syncAlerts()
    fun saveSearchAlert(criteria: SavedSearch)
}
