/*
 * Wraps a SearchCriteria in a read-only property.
 */
package app.search4

import com.seltazo.core.models.SearchCriteria

class SearchCriteriaWrapper(val searchCriteria: SearchCriteria) {

}
