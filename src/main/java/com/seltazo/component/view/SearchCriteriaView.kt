/*
 * Shows a search criteria's description as one line of text and, on click, opens search for those
 * criteria through ProviderRegistry.provider. showSearchCriteria stores the criteria and installs
 * the click listener, so clicks do nothing until it has been called.
 */
package com.seltazo.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.seltazo.core.models.SearchCriteria
import com.seltazo.view.impl.BaseBindingRelativeLayout
import app.ui.binding.SingleTextBinding
import tools.Debouncer
import app.util.ProviderRegistry

class SearchCriteriaView(context: Context, attrs: AttributeSet?) : BaseBindingRelativeLayout<SingleTextBinding>(context, attrs) {
    init {
        binding = SingleTextBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private val debouncer: Debouncer = Debouncer()
    private var searchCriteria: SearchCriteria? = null

    constructor(context: Context) : this(context, null)

    private fun onViewClicked(view: SearchCriteriaView, v: View) {
        view.scheduleOpenSearch()
    }

    private fun scheduleOpenSearch() {
        // The open call is handed to debouncer rather than run directly, so repeated clicks pass
        // through it.
        debouncer.debounce { openSearchResults(this) }
    }

    private fun openSearchResults(view: SearchCriteriaView) {
        // searchCriteria is assigned before the click listener exists, so it is set whenever this
        // runs from a click.
        ProviderRegistry.provider.openSearch(context, searchCriteria!!)
    }

    fun showSearchCriteria(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria
        with(binding) {
            text.text = searchCriteria.descriptionString
            root.setOnClickListener { onViewClicked(this@SearchCriteriaView, it) }
        }
    }
}
