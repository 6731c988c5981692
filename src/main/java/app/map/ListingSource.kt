package app.map

import com.seltazo.core.models.Coordinates

/**
 * A screen that may hold listing coordinates for the map search to fit the map to.
 */
interface ListingSource {

    val listings: List<Coordinates>?

    fun hasListings(): Boolean
}
