/*
 * Shows area suggestions for a search as a sorted list and sets the host BrowseActivity's toolbar
 * title. newInstance marks a fetch pending and hands the criteria to the provider; onResume then
 * builds a CriteriaAreaLoader from that provider, registers with EventBus and starts the load.
 * repopulateSuggestions rebuilds the items from the data source, either showing the sorted list or
 * hiding it and showing an empty-state title.
 */
package com.seltazo.view.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import app.common.SearchCriteriaProvider
import app.resources.ResourceIds
import app.searcharea.AreaDataSource
import app.searcharea.CriteriaAreaLoader
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.SuggestionItem
import org.greenrobot.eventbus.EventBus

class SuggestionListFragment : BaseSuggestionFragment() {
    private var areaDataSource: AreaDataSource? = null

    protected fun getSubtitle(): String {
        // Inserts the area name set by newInstance into the localized title format.
        return java.lang.String.format(getString(ResourceIds.suggestionsTitle), selectedAreaName)
    }

    private fun initAreaProvider() {
        // Built from the provider's current criteria when none exists or a fetch is pending,
        // replacing the earlier data source; the provider and its criteria must be non-null.
        if (areaDataSource == null || isPendingFetch) {
            setAreaProvider(CriteriaAreaLoader(provider!!.getSearchCriteria()!!))
        }
        // The check keeps repeated onResume calls from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun getAreaResults(): AreaDataSource {
        return areaDataSource!!
    }

    fun setAreaProvider(provider: CriteriaAreaLoader) {
        areaDataSource = provider
    }

    // Areas of type 5 come first, ordered by property count (descending), all others by name.
    private fun compareSuggestions2(
        suggestionItem: SuggestionItem,
        suggestionItem2: SuggestionItem
    ): Int {
        // Example: type-5 areas with counts 10 and 30 give 30 - 10 = 20, so the 30 area sorts
        // first; a type-5 area against any other returns -1, putting it ahead; two non-type-5
        // areas need non-null names.
        val firstIsType5 = suggestionItem.searchArea.areaType == 5
        val secondIsType5 = suggestionItem2.searchArea.areaType == 5
        return if (firstIsType5 && secondIsType5) {
            suggestionItem2.propertyCount - suggestionItem.propertyCount
        } else if (firstIsType5 != secondIsType5) {
            if (firstIsType5) -1 else 1
        } else suggestionItem.searchArea.areaName!!.compareTo(suggestionItem2.searchArea.areaName!!)
    }

    fun fetchSuggestions(shouldFetch: Boolean) {
        // Only sets the flag; the load itself waits for the next onResume.
        setPendingFetch(shouldFetch)
    }

    override fun repopulateSuggestions() {
        items?.clear()
        adapter2?.clear()
        // Both lists are emptied first, so an empty result leaves no stale rows behind the hidden
        // container.
        if (areaDataSource!!.getData().isEmpty()) {
            containerLayout?.visibility = View.GONE
            (activity as BrowseActivity).setToolbarTitle(
                String.format(
                    getString(ResourceIds.suggestionsEmptyTitle),
                    selectedAreaName
                )
            )
            return
        }
        for (area in areaDataSource!!.getData() as List<SearchArea>) {
            // Areas with zero properties are skipped, so a source holding only such areas ends
            // with an empty but visible list.
            if (area.propertyCount != 0) {
                items?.add(
                    SuggestionItem(
                        area,
                        true
                    )
                )
            }
        }
        items?.sortWith(Comparator { suggestionItem: SuggestionItem, suggestionItem2: SuggestionItem ->
            compareSuggestions2(suggestionItem, suggestionItem2)
        })
        adapter2?.notifyDataSetChanged()
        containerLayout?.visibility = View.VISIBLE
        // Called only after the sorted rows are in place and the container is visible.
        restoreListPosition()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)
        // When the source already holds data, as when the view is recreated after loading, the
        // list is rebuilt at once instead of waiting for a new load.
        if (areaDataSource != null && !areaDataSource!!.getData().isEmpty()) {
            containerLayout?.visibility = View.VISIBLE
            setSearchEnabled(true)
            repopulateSuggestions()
            hideProgress()
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        initAreaProvider()
        // The cast holds because initAreaProvider only ever assigns a CriteriaAreaLoader; clearing
        // the flag stops the next resume from loading again.
        if (isPendingFetch) {
            (areaDataSource as CriteriaAreaLoader?)!!.load()
            setPendingFetch(false)
        }
        (activity as BrowseActivity).setToolbarTitle(getSubtitle())
    }

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        super.onListItemClick(l, v, position, id)
        val item: SuggestionItem = listAdapter!!.getItem(position) as SuggestionItem
        onSuggestionClicked(v, item)
    }

    companion object {
        fun newInstance(
            criteria: SearchCriteria,
            selectedAreaName: String?,
            areaSetProvider: SearchCriteriaProvider,
            containerId: Int
        ): SuggestionListFragment {
            val result = SuggestionListFragment()
            result.setSelectedAreaName(selectedAreaName)
            result.setContainerId(containerId)
            result.fetchSuggestions(true)
            areaSetProvider
                .setSearchCriteria(criteria.clone() as SearchCriteria)
            result.setSearchType(criteria.searchType, areaSetProvider)
            return result
        }
    }
}
