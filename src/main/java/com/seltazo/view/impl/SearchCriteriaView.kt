/*
 * A linear layout that shows a single SearchCriteria. It has a title field prefilled from the
 * criteria's description, and an inner SearchDetailsView bound to the same criteria. The layout is
 * inflated and bound inside the constructor, so criteria must be supplied when it is created.
 * getSearchTitle returns whatever the user has typed since then.
 */
package com.seltazo.view.impl

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.seltazo.core.models.SearchCriteria
import app.ui.binding.TextInputBinding

class SearchCriteriaView : BaseBindingLinearLayout<TextInputBinding> {

    /**
     * Delegates with no attribute set and default style 0.
     */
    constructor(context: Context?, searchCriteria: SearchCriteria) : this(context, null, 0, searchCriteria)

    constructor(
        context: Context?,
        attributeSet: AttributeSet?,
        defStyleAttrs: Int,
        searchCriteria: SearchCriteria,
    ) : super(context, attributeSet, defStyleAttrs) {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        binding = TextInputBinding.inflate(LayoutInflater.from(context), this, true)
        bindCriteria((binding as TextInputBinding).getRoot(), searchCriteria)
    }

    /**
     * The inner binding's root is cast to SearchDetailsView, so the layout must use that view
     * there or the cast throws.
     */
    private fun bindCriteria(view: View, criteria: SearchCriteria) {
        // Without a search polygon the title stays read-only but still shows the description.
        if (!criteria.hasSearchPolygon()) {
            (binding as TextInputBinding).editText.setEnabled(false)
        }
        (binding as TextInputBinding).editText.setText(criteria.descriptionString)
        ((binding as TextInputBinding).innerBinding.root as SearchDetailsView).bindSearchCriteria(criteria, true)
    }

    fun getSearchTitle(): String {
        return (binding as TextInputBinding).editText.getText().toString()
    }
}
