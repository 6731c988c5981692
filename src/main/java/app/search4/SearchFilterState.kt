/*
 * Holds a result count and criteria, plus an enabled flag that defaults to false.
 */
package app.search4

import com.seltazo.core.models.SearchCriteria

class SearchFilterState(val resultCount: Int, val searchCriteria: SearchCriteria) {

    var enabled = false
        private set

    /**
     * This constructor is the only place that sets enabled, since its setter is private.
     */
    constructor(resultCount: Int, enabled: Boolean, searchCriteria: SearchCriteria) : this(resultCount, searchCriteria) {
        this.enabled = enabled
    }

}
