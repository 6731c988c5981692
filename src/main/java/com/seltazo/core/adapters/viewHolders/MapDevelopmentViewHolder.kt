/*
 * Shows a development on a map tile, taking either a MapDevelopmentTileView or a
 * MapMappedDevelopmentTileView through its two constructors. Each bind method checks at run time
 * which view it holds and sends the same nine values to bind2 or bindDevelopment. The data comes
 * either from a map info-window detail or from a development search result. setElevation lets
 * callers raise the tile.
 */
package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.LifecycleOwner
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.map.DevelopmentMapInfoWindowDetail
import com.seltazo.core.models.searchResults.DevelopmentSearchResult
import androidx.core.view.ViewCompat
import paging.PageDetails2

class MapDevelopmentViewHolder: BaseTileViewHolder {

    constructor(
        view: MapDevelopmentTileView,
        lifecycleOwner: LifecycleOwner?,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria
    ): super(view, lifecycleOwner, pageDetails, searchCriteria) {}

    constructor(
        view: MapMappedDevelopmentTileView,
        lifecycleOwner: LifecycleOwner?,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria
    ): super(view, lifecycleOwner, pageDetails, searchCriteria) {}

    /**
     * The seventh argument is always null and the eighth always true, while the placeholder flag
     * comes from the detail. Any itemView that is not a MapDevelopmentTileView is cast to
     * MapMappedDevelopmentTileView in the else branch.
     */
    fun bind(data: DevelopmentMapInfoWindowDetail){

        if (itemView is MapDevelopmentTileView) {
            (itemView as MapDevelopmentTileView).bind2(
                data.priceFromDescription,
                data.priceToDescription,
                data.thumbnailUrl,
                data.developmentId,
                data.description,
                data.suburbName,
                null,
                true,
                data.isPlaceHolder
            );
        }
        else{
            (itemView as MapMappedDevelopmentTileView).bindDevelopment(
                data.priceFromDescription,
                data.priceToDescription,
                data.thumbnailUrl,
                data.developmentId,
                data.description,
                data.suburbName,
                null,
                true,
                data.isPlaceHolder
            );
        }
    }

    /**
     * Maps search-result fields onto the same slots. A missing priceFrom or priceTo yields null,
     * developmentName fills the description slot and the placeholder flag is always false.
     */
    fun bindSearchResult(data: DevelopmentSearchResult){
        if (itemView is MapDevelopmentTileView) {
            (itemView as MapDevelopmentTileView).bind2(
                data.priceFrom?.displayValue,
                data.priceTo?.displayValue,
                data.imageUrl,
                data.developmentId,
                data.developmentName,
                data.suburbName,
                null,
                true,
                false
            );
        }
        else{
            (itemView as MapMappedDevelopmentTileView).bindDevelopment(
                data.priceFrom?.displayValue,
                data.priceTo?.displayValue,
                data.imageUrl,
                data.developmentId,
                data.developmentName,
                data.suburbName,
                null,
                true,
                false
            );
        }
    }

    /**
     * Goes through ViewCompat rather than the view itself, so the call can be made on any API
     * level.
     */
    fun setElevation(elevation: Float) {
        ViewCompat.setElevation(itemView, elevation);
    }


}
