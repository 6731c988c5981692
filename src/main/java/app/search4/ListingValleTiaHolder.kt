/*
 * Wraps one ListingValleTiaModel in a read-only property.
 */
package app.search4

import com.seltazo.core.models.listing.ListingValleTiaModel

class ListingValleTiaHolder(val listingValleTia: ListingValleTiaModel)
