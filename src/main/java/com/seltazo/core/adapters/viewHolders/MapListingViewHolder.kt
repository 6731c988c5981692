/*
 * Shows a listing on a map tile held in either a MapListingTileView or a
 * MappedResultListingTileView, chosen by constructor. Each bind method tests the view type at run
 * time and passes the same thirteen values to bindListing on whichever view it holds. bind takes
 * an info-window detail, and bindSearchResult converts a ListingSearchResult first, splitting its
 * price by listing type.
 */
package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.LifecycleOwner
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.map.ListingMapInfoWindowDetail
import com.seltazo.core.models.searchResults.ListingSearchResult
import androidx.core.view.ViewCompat
import paging.PageDetails2
import app.util.TextFormatter

class MapListingViewHolder: BaseTileViewHolder{

    constructor(
        view: MapListingTileView,
        lifecycleOwner: LifecycleOwner?,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria
    ): super(view, lifecycleOwner, pageDetails, searchCriteria) {}

    constructor(
        view: MappedResultListingTileView,
        lifecycleOwner: LifecycleOwner?,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria
    ): super(view, lifecycleOwner, pageDetails, searchCriteria) {}


    /**
     * Info-window data goes in with the eighth and ninth arguments null and the twelfth fixed at
     * 0. The rental term, placeholder flag and unit come from the detail.
     */
    fun bind(data: ListingMapInfoWindowDetail){
        if (itemView is MapListingTileView) {
            (itemView as MapListingTileView).bindListing(
                data.price,
                data.rentalTermDescrption,
                data.bedrooms,
                data.bathrooms,
                data.erfSize,
                data.thumbnailUrl,
                data.listingNumber,
                null,
                null,
                data.suburbName,
                data.isPlaceHolder,
                0,
                data.unit
            )
        }
        else{
            (itemView as MappedResultListingTileView).bindListing(
                data.price,
                data.rentalTermDescrption,
                data.bedrooms,
                data.bathrooms,
                data.erfSize,
                data.thumbnailUrl,
                data.listingNumber,
                null,
                null,
                data.suburbName,
                data.isPlaceHolder,
                0,
                data.unit
            )
        }
    }


    /**
     * The price fills the first slot only when listingType is 1 and the second only when it is 2,
     * so any other type passes null for both. For example, listingType 2 with price 5000 gives
     * (null, 5000). Bedroom and bathroom counts go through TextFormatter.floatToDouble, a null
     * groupId becomes 0 and the placeholder flag is false.
     */
    fun bindSearchResult(data: ListingSearchResult){

        if (itemView is MapListingTileView) {
            (itemView as MapListingTileView).bindListing(
                if (data.listingType == 1) data.price else null,
                if (data.listingType == 2) data.price else null,
                TextFormatter.floatToDouble(data.bedrooms),
                TextFormatter.floatToDouble(data.bathrooms),
                data.size,
                data.imageUrl,
                data.listingNumber,
                null,
                data.listingNumbers as ArrayList<String?>?,
                data.suburbName,
                false,
                data.groupId ?: 0,
                null
            )
        }
        else{
            (itemView as MappedResultListingTileView).bindListing(
                if (data.listingType == 1) data.price else null,
                if (data.listingType == 2) data.price else null,
                TextFormatter.floatToDouble(data.bedrooms),
                TextFormatter.floatToDouble(data.bathrooms),
                data.size,
                data.imageUrl,
                data.listingNumber,
                null,
                data.listingNumbers,
                data.suburbName,
                false,
                data.groupId ?: 0,
                null
            )
        }
    }

    /**
     * Sets elevation through ViewCompat rather than on the view directly, so the call can be made
     * on any API level.
     */
    fun setElevation(elevation: Float) {
        ViewCompat.setElevation(itemView, elevation);
    }
}
