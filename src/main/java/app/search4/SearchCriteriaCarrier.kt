/*
 * Wraps a SearchCriteria in a read-only property, which the init block sets.
 */
package app.search4

import com.seltazo.core.models.SearchCriteria

class SearchCriteriaCarrier(searchCriteria: SearchCriteria) {

    val searchCriteria: SearchCriteria

    init {
        this.searchCriteria = searchCriteria
    }
}
