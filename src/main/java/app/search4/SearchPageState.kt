/*
 * Pairs criteria with PageDetails2 and reads hasAgencyId once, when the object is constructed.
 */
package app.search4

import com.seltazo.core.models.SearchCriteria
import zb.PageDetails2

class SearchPageState(searchCriteria: SearchCriteria, pageDetails: PageDetails2) {

    val searchCriteria: SearchCriteria = searchCriteria
    val pageDetails: PageDetails2 = pageDetails
    val hasAgencyId: Boolean = searchCriteria.hasAgencyId()
}
