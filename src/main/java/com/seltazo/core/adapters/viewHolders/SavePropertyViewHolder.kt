package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.LifecycleOwner
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.UserFavouriteDetail
import paging.PageDetails2

class SavePropertyViewHolder: BaseTileViewHolder{

    constructor(
        view: SavePropertyTileView,
        lifecycleOwner: LifecycleOwner?,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria
    ): super(view, lifecycleOwner, pageDetails, searchCriteria) {}


    /**
     * itemView is cast without a check, so it must be a SavePropertyTileView.
     */
    fun bind(userFavouriteDetail: UserFavouriteDetail){

        (itemView as SavePropertyTileView).bind(userFavouriteDetail);
    }
}
