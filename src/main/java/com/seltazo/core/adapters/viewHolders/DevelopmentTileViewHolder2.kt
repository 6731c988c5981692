/*
 * Binds a development search result into a DevelopmentTileView held by a tile view holder. The
 * search criteria and an optional activity result launcher are passed straight through to the
 * view.
 */
package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.LifecycleOwner
import androidx.activity.result.ActivityResultLauncher
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.DevelopmentSearchResult
import paging.PageDetails2
import android.content.Intent

class DevelopmentTileViewHolder2(
    view: DevelopmentTileView,
    lifecycleOwner: LifecycleOwner?,
    pageDetails: PageDetails2,
    searchCriteria: SearchCriteria
): BaseTileViewHolder(view, lifecycleOwner, pageDetails, searchCriteria) {

    /**
     * The searchCriteria given here, not the one given to the constructor, is what the view
     * receives. Both casts are unchecked, so a result that is not a DevelopmentSearchResult throws
     * ClassCastException, as does an itemView that is not a DevelopmentTileView.
     */
    public fun bind(
        baseSearchResult: BaseSearchResult,
        searchCriteria: SearchCriteria,
        resultLauncher: ActivityResultLauncher<Intent>?
    ){

        (itemView as DevelopmentTileView).bindDevelopment(
            baseSearchResult as DevelopmentSearchResult,
            searchCriteria,
            resultLauncher
        );
    }
}
