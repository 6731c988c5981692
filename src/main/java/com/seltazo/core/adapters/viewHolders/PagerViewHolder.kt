/*
 * Shows paging details in a PagerTileView; the base receives fixed defaults, and bind supplies the
 * real PageDetails2.
 */
package com.seltazo.core.adapters.viewHolders

import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.SearchCriteria
import paging.PageDetails2

class PagerViewHolder(view: PagerTileView): BaseTileViewHolder(view, null, PageDetails(), SearchCriteria(1)) {

    fun bind(pageDetails: PageDetails2){
        (itemView as PagerTileView).bindPageDetails(pageDetails);
    }
}
