/*
 * Runs when listingSource reports listings and posts them, unanimated, as the coordinate list for
 * the map to fit.
 */
package app.search.tasks

import app.map.ListingSource
import app.search2.MapSearchViewModel2

class ListingSourceTask(private val listingSource: ListingSource?, private val viewModel: MapSearchViewModel2) :
    MapSearchItem {
    public override fun shouldRun(): Boolean {
        return listingSource != null && listingSource.hasListings()
    }

    override fun run() {
        // If listings is null even though shouldRun passed, nothing is posted.
        val listings = listingSource?.listings ?: return
        viewModel.getMoveToCoordinatesList().setValue(Pair(listings, false))
    }
}
