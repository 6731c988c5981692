package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.LifecycleOwner
import com.seltazo.core.models.SearchCriteria
import pages.PageDetails2

/**
 * A result tile that can send an enquiry: BaseTileViewHolder hands it the lifecycle owner, the
 * search criteria and the page details once, when the holder is made.
 */
interface EnquiryTileView {
    fun setLifecycleOwner(owner: LifecycleOwner)
    fun setPageDetails(pageDetails: PageDetails2)
    fun setSearchCriteria(searchCriteria: SearchCriteria)
}
