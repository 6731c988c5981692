/*
 * Shows one recent search as a checkbox row whose label names the listing type and suburb. bind
 * sets the checked state and text, and makes a tap anywhere on the row flip the checkbox through a
 * Debouncer. getCheckbox exposes the box so callers can read or watch its state.
 */
package com.seltazo.core.adapters.viewHolders

import android.view.View
import android.widget.CheckBox
import app.ui.binding.CheckBoxRowBinding
import debounce.Debouncer
import app.resources.ResourceIds

class RecentSearchViewHolder(itemView: CheckBoxRowBinding): BaseViewHolder<CheckBoxRowBinding>(itemView) {


    private val clickDebouncer: Debouncer = Debouncer()
    private fun onItemClicked(view: View) {
        toggleCheckboxDebounced()
    }

    private fun toggleCheckboxDebounced() {
        clickDebouncer.debounce { toggleCheckbox() }
    }

    private fun toggleCheckbox(){
        val checkBox = (binding as CheckBoxRowBinding).checkBox
        checkBox.isChecked = !checkBox.isChecked
    }

    /**
     * Each call replaces the row's click listener, so a recycled row that is bound again still has
     * only one listener.
     */
    fun bind(isSelected: Boolean, searchCriteriaId: Int, suburbName: String?){
        //get checkbox and set to desired state
        val checkBox = (binding as CheckBoxRowBinding).checkBox
        checkBox.isChecked = isSelected

        // searchCriteriaId 1, 2 and 3 each pick a type string from resources. Any other id leaves
        // the type empty, so the label starts with " in " followed by the suburb. A null
        // suburbName is formatted as the text "null".
        var listingTypeText = ""
        when(searchCriteriaId){
            1 -> listingTypeText = itemView.context.getString(ResourceIds.searchTypeForSale)
            2 -> listingTypeText = itemView.context.getString(ResourceIds.searchTypeToRent)
            3 -> listingTypeText = itemView.context.getString(ResourceIds.searchTypeOther)
        }

        val rowText = (binding as CheckBoxRowBinding).textView
        rowText.text = String.format("%s in %s", listingTypeText, suburbName)

        //set on click listener
        (binding as CheckBoxRowBinding).root.setOnClickListener {
            onItemClicked(it)
         }


    }

    fun getCheckbox() : CheckBox{
        return (binding as CheckBoxRowBinding).checkBox
    }
}
