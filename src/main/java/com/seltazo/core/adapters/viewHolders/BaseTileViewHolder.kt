/*
 * Base holder for listing tiles. When it is constructed, an item view that is an EnquiryTileView
 * gets the lifecycle owner (only if non-null), then the search criteria and the page details.
 * Other views get nothing. This runs once per holder, before any bind call.
 */
package com.seltazo.core.adapters.viewHolders

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.seltazo.core.models.SearchCriteria
import pages.PageDetails2

abstract class BaseTileViewHolder(itemView: View, lifecycleOwner: LifecycleOwner?, pageDetails: PageDetails2, searchCriteria: SearchCriteria) :
    RecyclerView.ViewHolder(itemView) {
    init {
        if (itemView is EnquiryTileView) {
            if (lifecycleOwner != null) {
                itemView.setLifecycleOwner(lifecycleOwner)
            }
            itemView.setSearchCriteria(searchCriteria)
            itemView.setPageDetails(pageDetails)
        }
    }
}
