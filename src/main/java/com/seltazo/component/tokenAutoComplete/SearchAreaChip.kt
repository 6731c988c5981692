/*
 * Wraps a SearchAreaItem as a Chip, showing the item's default name on the chip's text view, using
 * its full name for autocomplete and taking the type label from the item.
 */
package com.seltazo.component.tokenAutoComplete

import app.adapters.SearchAreaItem
import android.content.Context
import com.seltazo.core.models.SearchArea

class SearchAreaChip(context: Context, private val item: SearchAreaItem) : Chip(context) {
    init {
        getTextView().text = item.defaultName
    }

    override val displayText: String
        get() = item.defaultName
    override val autoCompleteText: String
        get() = item.fullName
    override val typeLabel: String
        get() = item.getAreaTypeLabel()

    val searchArea: SearchArea?
        get() = item.searchArea

    /**
     * Chips that hold a search area are equal when their search areas are equal, so chips built
     * from different items for the same area match; a chip without one falls back to the
     * superclass equality.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            searchArea != null ->
                when {
                    other == null -> false
                    other === this -> true
                    other !is SearchAreaChip -> false
                    else -> searchArea!! == other.searchArea
                }
            else -> super.equals(other)
        }
    }

    /**
     * Follows the same split as equals, so chips that compare equal also hash alike.
     */
    override fun hashCode(): Int = when {
        searchArea != null -> searchArea.hashCode()
        else -> super.hashCode()
    }
}
