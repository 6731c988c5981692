/*
 * Bundles a listing number, a notify flag and the search criteria.
 */
package app.search4

import com.seltazo.core.models.SearchCriteria

class ListingAlert(val listingNumber: String, val isNotify: Boolean, val searchCriteria: SearchCriteria)
