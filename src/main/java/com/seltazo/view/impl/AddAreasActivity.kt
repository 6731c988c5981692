/*
 * Runs an abstract screen where the user picks search areas on a map and in an autocomplete field,
 * then returns the chosen areas to the activity that launched it. The search criteria come from
 * the launching intent's "SearchCriteria" extra. They are read lazily and cached. That same object
 * later receives the map fragment's selected areas and is sent back as the activity result. The
 * view model's three LiveData streams drive the screen. The reset signal updates the confirm
 * button, area selections can clear the chips, and selected areas are pushed into the map
 * fragment. The confirm click listener exists only between onResume and onPause.
 */
package com.seltazo.view.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.lifecycle.LiveData
import com.seltazo.component.tokenAutoComplete.TokenAutoCompleteConfig
import com.seltazo.core.models.DeveloperSummary
import com.seltazo.core.models.DevelopmentSummary
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.view.impl.map.MapAreaSearchFragment
import app.resource.Resource
import app.search4.AreaSelection as SearchAreasChange
import app.search4.SearchCriteriaWithAgency
import listeners.ListingActionListener
import org.greenrobot.eventbus.Subscribe
import app.search2.SearchAreaViewModel
import androidx.viewbinding.ViewBinding
import app.viewmodel.BaseViewModel

abstract class AddAreasActivity : ViewModelActivity<BaseViewModel, ViewBinding>(), MapAreaSearchFragment.MapSearchListener, AutoCompleteFragment.AutoCompleteInteractionListener, ListingActionListener {
    var mapFragment: MapAreaSearchFragment? = null
    open val isSearchAllowed: Boolean
        get() = false

    private var cachedSearchCriteria: SearchCriteria? = null
    /**
     * Reads the intent extra only until a criteria object is found, then returns the cached
     * instance. Edits made to it, such as searchAreas in submitSearchAreas, are what returnResult
     * sends back.
     */
    open val searchCriteria: SearchCriteria?
        get() {
            if (cachedSearchCriteria == null) {
                val extras: Bundle? = intent.extras
                cachedSearchCriteria = extras?.get("SearchCriteria") as SearchCriteria?
            }
            return cachedSearchCriteria
        }

    /**
     * Holds a one-shot enabled state. onListChangedRequested sets it, and the next
     * updateConfirmButton consumes and clears it; without it, that call disables the button.
     */
    private var pendingEnabled: Boolean? = null
    private var tokenConfig: TokenAutoCompleteConfig? = null
    /**
     * Built once, on first access, with multi-select on. It needs searchCriteria to be non-null,
     * otherwise the !! throws NullPointerException.
     */
    override val autoCompleteState: TokenAutoCompleteConfig
        get() {
            if (tokenConfig == null) {
                tokenConfig = TokenAutoCompleteConfig()
                    .setMultiSelect(true)
                    .setSearchCriteria(searchCriteria!!)
            }
            return tokenConfig!!
        }

    /**
     * Found by the class name used as the fragment tag on each access. When no fragment has that
     * tag, chip clearing and criteria updates are skipped.
     */
    private val autoCompleteFragment: AutoCompleteFragment?
        get() = supportFragmentManager
            .findFragmentByTag(AutoCompleteFragment::class.java.name) as AutoCompleteFragment?

    private fun onConfirmClicked(view: View) {
        submitSearchAreas()
    }

    private fun onDataChanged(value: Resource<*>?) {
        // The value must be non-null. The callback's result reaches onReadyChanged as a Boolean,
        // or as null when it is not one.
        handleResource(value!!) { isReady -> onReadyChanged(isReady as? Boolean) }
    }

    private fun onReadyChanged(isReady: Boolean?) {
        updateConfirmButton()
    }

    private fun onAreasChanged(value: Pair<Int, List<SearchArea>>) {
        onSearchAreasUpdated(value.first.toInt(), value.second)
    }

    private fun onMovementChanged(value: Pair<List<SearchArea>, Boolean>) {
        applyMapAreas(value.first, value.second)
    }

    fun onSearchAreasUpdated(searchType: Int, searchAreas: List<SearchArea>) {
        // Only search type 1 clears the chips and keyboard; other types leave the typed input as
        // it is.
        if (searchType == 1) {
            clearSearchInput()
        }
    }

    fun clearSearchInput() {
        autoCompleteFragment?.clearChips()
        hideKeyboard()
    }

    fun returnResult() {
        // The result uses the same "SearchCriteria" key the criteria were read from, so the caller
        // reads it back with its own key.
        val intent: Intent = Intent()
        intent.putExtra("SearchCriteria", searchCriteria)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Reports type 3 as 1 and passes other types through unchanged, so criteria type 3 give 1 and
     * type 2 gives 2. It throws when there are no criteria.
     */
    override val searchType2: Int get() {
        val criteria: SearchCriteria = searchCriteria!!
        val type: Int = criteria.searchType
        return if (type == 3) 1 else type
    }

    abstract val confirmButton: Button?
    protected fun hideKeyboard() {
        val inputManager: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocusedView: View? = currentFocus
        // Only a focused view has a window token to hide the keyboard from; with nothing focused,
        // nothing happens.
        if (currentFocusedView != null) {
            inputManager.hideSoftInputFromWindow(
                currentFocusedView.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Enables the button only if a pending true was recorded since the last call. For example,
     * onListChangedRequested(true) followed by a reset signal enables it once, and a second reset
     * without a new request disables it. The call also pushes the current criteria into the
     * autocomplete fragment.
     */
    fun updateConfirmButton() {
        var enabled = false
        if (pendingEnabled != null) {
            enabled = pendingEnabled!!
            pendingEnabled = null
        }
        val b: Button? = confirmButton
        b?.setEnabled(enabled)
        val fragment: AutoCompleteFragment? = autoCompleteFragment
        fragment?.setCriteria(searchCriteria)
    }

    fun applyMapAreas(searchAreas: List<SearchArea>, isDownScroll: Boolean) {
        mapFragment?.selectSearchAreas(searchAreas, isDownScroll)
    }

    override fun onAreaSelected(searchArea: SearchArea?, action: Int, success: Boolean) {
        // Only the success flag decides the button state; the area and the action are not read.
        onListChangedRequested(success)
    }

    override fun onListChangedRequested(isEnabled: Boolean) {
        // With no confirm button, the request is dropped and nothing is recorded as pending.
        val b: Button = confirmButton ?: return
        pendingEnabled = isEnabled
        b.setEnabled(isEnabled)
    }

    override fun onDeveloperSummariesChanged(searchType: Int, developerSummaries: List<*>) {}
    override fun onDevelopmentSummariesChanged(
        searchType: Int,
        developmentSummaries: List<*>
    ) {
    }

    fun submitSearchAreas() {
        val criteria: SearchCriteria? = searchCriteria
        if (criteria != null) {
            // Copies the map fragment's current selection into the criteria. With no map fragment,
            // searchAreas becomes null. Without criteria, the result is still returned.
            criteria.searchAreas = mapFragment?.getSelectedSearchAreas()?.toMutableList()
        }
        returnResult()
    }

    /**
     * Forwards autocomplete changes to the view model as a selection change. The cast requires the
     * view model to be a SearchAreaViewModel.
     */
    override fun onSearchAreasChanged(searchType: Int, searchAreas: List<*>) {
        (viewModel as SearchAreaViewModel).changeSearchAreas(SearchAreasChange(searchAreas, searchType))
    }

    open val isMapEnabled: Boolean
        get() = false

    override fun getScreenName(): String = "AddAreasMap"

    override fun onPause() {
        super.onPause()
        // Confirm taps are handled only while the activity is resumed; this removes the listener
        // that onResume added.
        confirmButton?.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        val b: Button? = confirmButton
        b?.setOnClickListener { view -> onConfirmClicked(view) }
    }

    override fun onStart() {
        super.onStart()
        // Each time the screen becomes visible, it starts with empty chips and a hidden keyboard.
        clearSearchInput()
    }

    /**
     * Any criteria-with-agency event clears the typed input; the event's contents are not read.
     */
    @Subscribe
    fun searchCriteriaChanged(ev: SearchCriteriaWithAgency) {
        clearSearchInput()
    }

    override fun observeViewModel() {
        // The observers are bound to this activity's lifecycle. The casts assume each view model
        // field emits the stated type.
        val ready: LiveData<Resource<*>> = (viewModel as SearchAreaViewModel).resetSignal as LiveData<Resource<*>>
        ready.observe(this) { value -> onDataChanged(value) }
        val changes: LiveData<Pair<Int, List<SearchArea>>> = (viewModel as SearchAreaViewModel).areaSelection as LiveData<Pair<Int, List<SearchArea>>>
        changes.observe(this) { value -> onAreasChanged(value) }
        val movement: LiveData<Pair<List<SearchArea>, Boolean>> =
            (viewModel as SearchAreaViewModel).areasSelected as LiveData<Pair<List<SearchArea>, Boolean>>
        movement.observe(this) { value -> onMovementChanged(value) }
    }

    companion object
}
