/*
 * Holds a PropertyEnquiryTile and passes each UserEnquiryDetail to its populate method.
 */
package com.seltazo.core.adapters.viewHolders

import androidx.lifecycle.LifecycleOwner
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.UserEnquiryDetail
import zb.PageDetails2

class PropertyEnquiryViewHolder(
    itemView: PropertyEnquiryTile,
    lifecycleOwner: LifecycleOwner?,
    pageDetails: PageDetails2,
    searchCriteria: SearchCriteria
) : BaseTileViewHolder(
    itemView, lifecycleOwner,
    pageDetails, searchCriteria
) {

    fun bindEnquiry(userEnquiryDetail: UserEnquiryDetail) {
        (itemView as PropertyEnquiryTile).populate(userEnquiryDetail)
    }
}
