/*
 * Binds a showcased development result, together with search criteria, to a
 * ShowcasedDevelopmentTileView; the constructor only forwards its arguments to BaseTileViewHolder.
 */
package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.LifecycleOwner
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.ShowcasedDevelopmentSearchResult
import paging.PageDetails2

class ShowcasedDevelopmentViewHolder: BaseTileViewHolder{

    constructor(
        view: ShowcasedDevelopmentTileView,
        lifecycleOwner: LifecycleOwner?,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria
    ): super(view, lifecycleOwner, pageDetails, searchCriteria) {}


    /**
     * The searchCriteria given here is the one forwarded to the view. The result must be a
     * ShowcasedDevelopmentSearchResult, or the cast throws ClassCastException.
     */
    fun bind(baseSearchResult: BaseSearchResult, searchCriteria: SearchCriteria){

        (itemView as ShowcasedDevelopmentTileView).bindDevelopment(
            baseSearchResult as ShowcasedDevelopmentSearchResult,
            searchCriteria
        );
    }
}
