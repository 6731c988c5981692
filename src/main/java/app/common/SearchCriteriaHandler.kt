package app.common

import com.seltazo.core.models.SavedSearch
import com.seltazo.core.models.SearchCriteria

/**
 * Keeps the user's searches: recent and saved searches stored locally, alerts through the
 * server when logged in.
 */
interface SearchCriteriaHandler {

    fun clearAlertIds()

    fun isNewSearch(searchCriteria: SearchCriteria): Boolean

    fun deleteSavedSearch(criteria: SavedSearch?)

    fun isNotSaved(criteria: SearchCriteria?): Boolean

    fun recordRecentSearch(searchCriteria: SearchCriteria, performSearch: Boolean)

    fun saveSearch(searchCriteria: SearchCriteria?)

    fun clearUserAlerts()
}
