/*
 * Pairs criteria with an include-agency flag that defaults to false, and evaluates hasAgencyId
 * once at construction.
 */
package app.search4

import com.seltazo.core.models.SearchCriteria

class SearchCriteriaWithAgency(val searchCriteria: SearchCriteria, val isIncludeAgency: Boolean = false) {
    val hasAgencyId: Boolean = searchCriteria.hasAgencyId()

}
