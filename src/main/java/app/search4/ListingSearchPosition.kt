/*
 * Records where a listing sits in a search: its position, the total, the criteria and a version,
 * plus a mutable selectedIndex that starts as null.
 */
package app.search4

import com.seltazo.core.models.SearchCriteria

class ListingSearchPosition(
    val listingNumber: String,
    val position: Int,
    val total: Int,
    searchCriteria: SearchCriteria,
    val version: Int
) {

    val searchCriteria: SearchCriteria

    init {
        this.searchCriteria = searchCriteria
    }

    /**
     * The shorter form sets both total and version to 0.
     */
    constructor(listingNumber: String, position: Int, searchCriteria: SearchCriteria) : this(listingNumber, position, 0, searchCriteria, 0) {
    }

    var selectedIndex: Int? = null
}
