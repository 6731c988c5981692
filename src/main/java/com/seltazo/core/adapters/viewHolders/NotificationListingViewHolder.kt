/*
 * Binds a home-feed notification result to a NotificationListingTileView; the constructor only
 * forwards its arguments to BaseTileViewHolder.
 */
package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.LifecycleOwner
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.homeFeed.NotificationSearchResult
import com.seltazo.core.models.searchResults.BaseSearchResult
import paging.PageDetails2

class NotificationListingViewHolder: BaseTileViewHolder {

    constructor(
        view: NotificationListingTileView,
        lifecycleOwner: LifecycleOwner?,
        pageDetails: PageDetails2,
        searchCriteria: SearchCriteria
    ): super(view, lifecycleOwner, pageDetails, searchCriteria) {}

    /**
     * Callers must pass a NotificationSearchResult, since the downcast from BaseSearchResult is
     * unchecked and any other subclass throws ClassCastException.
     */
    fun bind(baseSearchResult: BaseSearchResult) {

        val notificationResult = baseSearchResult as NotificationSearchResult;
        (itemView as NotificationListingTileView).bindNotification(notificationResult);
    }
}
