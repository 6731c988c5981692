package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet

/**
 * Written from its callers (SearchResultsAdapter3, DevelopmentTileViewHolder2): the development
 * tile of the results list (tile_development), the concrete DevelopmentTileViewHolder. Its
 * SelectionState remembers which development tile is selected; ListingTileView and the results
 * view model clear it.
 */
class DevelopmentTileView(context: Context, attrs: AttributeSet?) : DevelopmentTileViewHolder(context, attrs) {

    // Title, logo and details re-apply the page's current listing to the detail panel.
    override fun refreshContent() {
        setListingSelected(mPageDetails?.listingNumber)
    }

    override fun clearListingSelection() {
        setListingSelected(null)
        SelectionState.getInstance().setSelection(false, 0)
    }

    /**
     * The development tile selected in the results list, if any: one per process.
     */
    class SelectionState private constructor() {
        var isSelected: Boolean = false
            private set
        var developmentId: Int = 0
            private set

        fun setSelection(selected: Boolean, developmentId: Int) {
            this.isSelected = selected
            this.developmentId = developmentId
        }

        companion object {
            private val instance = SelectionState()

            @JvmStatic
            fun getInstance(): SelectionState = instance
        }
    }

    /**
     * The name the results view model uses for the same selection.
     */
    object SelectionHolder {
        @JvmStatic
        fun getInstance(): SelectionState = SelectionState.getInstance()
    }
}
