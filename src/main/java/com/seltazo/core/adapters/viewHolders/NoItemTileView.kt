/*
 * Fills the EnquiryTileView role for an empty slot: a plain FrameLayout whose interface methods
 * and reset ignore their arguments and change nothing.
 */
package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.seltazo.core.models.SearchCriteria
import interfaces.PageDetails2

class NoItemTileView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), EnquiryTileView {
    fun reset() {}

    override fun setLifecycleOwner(owner: LifecycleOwner) {
    }

    override fun setPageDetails(pageDetails: PageDetails2) {
    }

    override fun setSearchCriteria(searchCriteria: SearchCriteria) {
    }
}
