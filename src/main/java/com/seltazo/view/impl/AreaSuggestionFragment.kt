/*
 * Lists the areas inside a selected area and lets the user drill down. create stores the area
 * name, id and type, and puts the search criteria into a shared provider. On resume the fragment
 * registers with EventBus and builds a ProvinceAreaLoader when none exists or a new id is pending,
 * then loads it and sets the toolbar title. When the areas-loaded event arrives, reloadIfReady
 * fills the rows once data is non-empty. A click on a type 1 row goes to onSuggestionClicked, and
 * any other row pushes a new fragment for that area onto the back stack.
 */
package com.seltazo.view.impl

import app.search4.SearchEvent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.SuggestionItem
import app.common.SearchCriteriaProvider
import app.searcharea.AreaDataSource
import app.searcharea.ProvinceAreaLoader
import app.util.TextFormatter2
import org.greenrobot.eventbus.EventBus

class AreaSuggestionFragment : BaseSuggestionFragment() {

    private var dataSource: AreaDataSource? = null
    /**
     * Set through setSelectedAreaId, which also marks a fetch pending; the value restored from
     * saved state does not mark one.
     */
    private var selectedAreaId = 0
    /**
     * Picks the title word for types 6, 5 and 3, and in updateVisibility type 3 is the only value
     * that shows the container.
     */
    private var areaType = 0
    /**
     * True from a state restore in onCreateView until the next setProvider call, which then
     * reloads once and clears it.
     */
    private var restoreState = false

    companion object {

        fun create(
            searchCriteria: SearchCriteria,
            suggestion: SearchArea,
            areaSetProvider: SearchCriteriaProvider,
            containerId: Int,
        ): AreaSuggestionFragment {
            // setSelectedAreaId runs here and sets isPendingFetch, so the first onResume builds
            // and loads a fresh loader for this area.
            val fragment = AreaSuggestionFragment()
            fragment.selectedAreaName = suggestion.areaName
            fragment.setSelectedAreaId(suggestion.areaId)
            fragment.setAreaType(suggestion.areaType)
            save(fragment, searchCriteria, areaSetProvider, containerId)
            return fragment
        }

        private fun save(
            fragment: AreaSuggestionFragment,
            searchCriteria: SearchCriteria,
            provider: SearchCriteriaProvider,
            containerId: Int,
        ): AreaSuggestionFragment {
            // The provider passed in is the same one handed to every nested fragment opened from a
            // row click, so they all share one criteria holder.
            provider.setSearchCriteria(searchCriteria)
            fragment.setSearchType(searchCriteria.searchType, provider)
            fragment.setContainerId(containerId)
            return fragment
        }
    }

    private fun registerEventBus() {
        // A new loader is built from the current id and type when none exists or a new area id is
        // pending, and it replaces the previous data source.
        if (dataSource == null || isPendingFetch) {
            setProvider(
                ProvinceAreaLoader(
                    selectedAreaId,
                    areaType
                )
            )
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun updateVisibility() {
        val enabled = isSearchEnabled
        if (!enabled) {
            containerLayout?.visibility = View.GONE
        } else {
            // Example: search enabled with type 3 shows the container, and type 5 hides it.
            val visibility = if (areaType == 3) View.VISIBLE else View.GONE
            containerLayout?.visibility = visibility
        }
    }

    /**
     * Throws if read before registerEventBus or setProvider has set a data source.
     */
    override fun getAreaResults(): AreaDataSource = dataSource!!

    protected fun buildTitle(): String {
        var suburb = ""
        if (!TextFormatter2.isBlankText(selectedAreaName)) {
            // Keeps the text before the first comma, so "Sea Point, Cape Town" gives "Sea Point";
            // a blank first piece, as in ", Cape Town", falls back to the full name.
            suburb = selectedAreaName!!.split(",".toRegex()).toTypedArray()[0]
        }
        if (TextFormatter2.isBlankText(suburb)) {
            suburb = selectedAreaName!!
        }
        val type = when (areaType) {
            6 -> "Provinces"
            5 -> "Cities"
            3 -> "Suburbs"
            else -> ""
        }
        // Unknown types leave the prefix empty: type 3 with "Sea Point" gives "Suburbs in Sea
        // Point", while type 1 gives " in Sea Point".
        return String.format("%s in %s", type, suburb)
    }

    /** The province's areas have loaded: the rows show them, and a city's suburbs can be searched. */
    override fun onAreasLoaded(event: SearchEvent) {
        reloadIfReady()
    }

    fun reloadIfReady() {
        val data = dataSource?.getData()
        // A missing or empty source changes nothing, so progress stays visible until a later event
        // or call finds data.
        if (data != null && data.isNotEmpty()) {
            // updateVisibility reads isSearchEnabled after it is set to true.
            isSearchEnabled = true
            updateVisibility()
            progressView?.hide()
            repopulateSuggestions()
            hideProgress()
        }
    }

    fun setSelectedAreaId(areaId: Int) {
        selectedAreaId = areaId
        isPendingFetch = true
    }

    fun setAreaType(areaType: Int) {
        this.areaType = areaType
    }

    /**
     * Sets isSearchEnabled, the flag that updateVisibility reads; the click handler uses it to
     * pass this fragment's state on to the child.
     */
    fun setLoading(visibility: Boolean) {
        isSearchEnabled = visibility
    }

    fun setProvider(
        provider: ProvinceAreaLoader?,
    ) {
        dataSource = provider
        provider?.provinceId = selectedAreaId
        (dataSource as? ProvinceAreaLoader)?.pageSize = areaType
        // After a state restore, the first data source set triggers one reload, and then the flag
        // clears.
        if (restoreState) {
            reloadIfReady()
            restoreState = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        savedInstanceState?.let {
            selectedAreaId = it.getInt("SELECTED_AREA_ID_KEY_2")
            // Reads back the boxed Int written by onSaveInstanceState; the cast throws if the key
            // is absent.
            areaType = it.getSerializable("SELECTED_AREA_SUGGESTION_TYPE_KEY_2") as Int
            restoreState = true
        }
        // Shows rows right away when the fragment kept a loaded data source while its view was
        // rebuilt.
        reloadIfReady()
        return v
    }

    override fun onResume() {
        super.onResume()
        registerEventBus()
        (dataSource as? ProvinceAreaLoader)?.areaType = searchType
        // Loads only when a new area id was set; clearing the flag lets later resumes reuse the
        // loaded data.
        if (isPendingFetch) {
            (dataSource as? ProvinceAreaLoader)?.load()
            isPendingFetch = false
        }
        (activity as? BrowseActivity)?.setToolbarTitle(buildTitle())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("SELECTED_AREA_ID_KEY_2", selectedAreaId)
        outState.putSerializable("SELECTED_AREA_SUGGESTION_TYPE_KEY_2", areaType)
    }

    override fun onListItemClick(listView: ListView, view: View, position: Int, id: Long) {
        super.onListItemClick(listView, view, position, id)
        val suggestion = listAdapter?.getItem(position) as SuggestionItem
        // Type 1 rows end the drill-down, and other types open a nested list for that area.
        if (suggestion.searchArea.areaType == 1) {
            onSuggestionClicked(view, suggestion)
        } else {
            // Without criteria in the provider the click stops here, after the base handling.
            val searchCriteria = provider?.getSearchCriteria() ?: return
            val fragment = create(
                searchCriteria,
                suggestion.searchArea,
                provider!!,
                getContainerId()
            )
            fragment.setLoading(isSearchEnabled)
            requireActivity().title = suggestion.searchArea.areaName
            // replace plus addToBackStack lets Back return to this list.
            parentFragmentManager.beginTransaction()
                .replace(getContainerId(), fragment)
                .addToBackStack(null)
                .commit()
        }
    }
}
