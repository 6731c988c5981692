/*
 * Mutable record of areas, result count and criteria; areas is copied into a new ArrayList on
 * construction, so later changes to the caller's list do not show here.
 */
package app.search4

import com.seltazo.core.models.SearchCriteria

class SearchAreasSnapshot(areas: List<*>, resultCount: Int, searchCriteria: SearchCriteria) {
    @JvmField
    var resultCount: Int = resultCount
    @JvmField
    var areas: List<*> = ArrayList(areas)
    @JvmField
    var searchCriteria: SearchCriteria = searchCriteria


}
