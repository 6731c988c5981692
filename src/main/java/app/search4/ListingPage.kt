/*
 * One page of listings with the total count, the criteria used and a more flag.
 */
package app.search4

import com.seltazo.core.models.SearchCriteria

class ListingPage(
    val listings: ArrayList<*>,
    val totalCount: Int,
    val searchCriteria: SearchCriteria,
    val more: Boolean
)
