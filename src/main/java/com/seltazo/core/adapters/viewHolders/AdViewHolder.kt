/*
 * Holds an ad tile in a RecyclerView. bind casts the result to DFPSearchResult and hands it to the
 * tile, and clear asks the tile to drop it. A null result passes the cast; any other type throws
 * ClassCastException.
 */
package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.LifecycleOwner
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.DFPSearchResult
import pages.PageDetails2

class AdViewHolder(view: AdTileView, lifecycleOwner: LifecycleOwner?, pageDetails: PageDetails2, searchCriteria: SearchCriteria) : BaseTileViewHolder(view, lifecycleOwner, pageDetails, searchCriteria) {
    fun bind(searchResults: BaseSearchResult?) {
        (itemView as AdTileView).updateSearchResult(searchResults as DFPSearchResult?)
    }

    fun clear() {
        (itemView as AdTileView).clearSearchResult()
    }
}
