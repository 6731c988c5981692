package com.seltazo.view.impl

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.development.Development
import com.seltazo.view.impl.result.ListingBottomContactBarView
import paging.PageDetails2

/**
 * Stands in for the development details screen (absent from the recovered sources), written from
 * ListingContainerFragment's calls: create puts the development and paging state in the arguments,
 * the container hands over its contact bar and whether paging is shown.
 */
class DevelopmentFragment : Fragment() {

    private var contactBar: ListingBottomContactBarView? = null

    private var pagingEnabled = false

    fun setContactBar(view: ListingBottomContactBarView?) {
        contactBar = view
    }

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    companion object {
        fun create(
            model: Development,
            isMoveToUnits: Boolean,
            pageDetails: PageDetails2,
            searchCriteria: SearchCriteria
        ): DevelopmentFragment {
            val fragment = DevelopmentFragment()
            val args = Bundle()
            args.putParcelable("DevelopmentFragment.model", model)
            args.putBoolean("DevelopmentFragment.isMoveToUnits", isMoveToUnits)
            args.putParcelable("PageDetails", pageDetails)
            args.putParcelable("SearchCriteria", searchCriteria)
            fragment.arguments = args
            return fragment
        }
    }
}
