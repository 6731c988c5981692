/*
 * Holds a NoItemTileView for the empty-result tile; binding only resets that view.
 */
package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.LifecycleOwner
import com.seltazo.core.models.SearchCriteria
import zb.PageDetails2

class NoItemViewHolder(
    itemView: NoItemTileView,
    lifecycleOwner: LifecycleOwner?,
    pageDetails: PageDetails2,
    searchCriteria: SearchCriteria
) : BaseTileViewHolder(
    itemView, lifecycleOwner,
    pageDetails, searchCriteria
) {
    fun bindEmpty() {
        (itemView as NoItemTileView).reset()
    }
}
