/*
 * Runs the area search screen, which has a list container, a details container holding a map, an
 * autocomplete chip bar and a toolbar with a search-type spinner. View-model events rebuild the
 * screen and feed area changes to the map. EventBus subscribers open listings, developments,
 * agency results and grouped listings through fragment transactions, each tagged by its container.
 * Two flags carry state between calls and are each cleared after use: suppressMapUpdate (set in
 * onAreaSelected, read in updateSearchAreas) and skipBackStackPop (set in applySuburbSearch, read
 * in clearBackStack). Toolbar and spinner listeners are attached in onResume and removed in
 * onPause.
 */
package com.seltazo.view.impl

import app.adapters.SearchAreaItem
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.seltazo.component.tokenAutoComplete.SearchAreaChip
import com.seltazo.component.tokenAutoComplete.TokenAutoCompleteConfig
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.development.Development
import com.seltazo.core.models.listing.Listing
import com.seltazo.core.models.listing.ListingNotAvailable
import com.seltazo.view.impl.map.MapAreaSearchFragment
import databinding.MainAppBarBinding
import org.greenrobot.eventbus.Subscribe
import app.search4.SearchCriteriaCarrier as AgencyResultsView
import app.search4.AreaSelection
import app.search4.ListingAlert as DevelopmentListingAlert
import app.search4.SearchFilterState as DevelopmentOpenMap
import events.GroupedBackEvent
import app.search4.ListingClosedEvent
import app.search4.ListingPage
import app.search4.ListingSearchPosition
import app.search4.MapPinState as MapPinClicked
import app.search4.SearchAreasClearedEvent
import app.search4.SearchAreasSnapshot
import app.search4.SearchAreasState
import app.search4.SearchCriteriaWithAgency
import navigation.PageChangeHost
import org.greenrobot.eventbus.ThreadMode
import com.seltazo.R
import app.search2.SearchViewModel
import app.util.DialogUtils
import app.util.ProviderRegistry
import util.SearchCriteriaManager
import app.util.TextFormatter2.isBlankText
import app.util.TextFormatter2.toTitleCase
import app.viewmodel3.MapViewModelFactory
import datastate.ParameterFactory

/**
 * Acts as the listener for the map, autocomplete and listing-container fragments, and as the
 * spinner's selection listener, so those fragments call back into it directly.
 */
@SuppressLint("NonConstantResourceId")
class TabAreaSearchActivity : ViewModelActivity<SearchViewModel, MainAppBarBinding>(), MapAreaSearchFragment.MapSearchListener, AutoCompleteFragment.AutoCompleteInteractionListener, ListingContainerFragment.ListingContainerListener, PageChangeHost, AdapterView.OnItemSelectedListener {

    /**
     * Built on the first read of autoCompleteState and then reused, so later criteria changes are
     * not copied into it.
     */
    private var tokenAutoCompleteConfig: TokenAutoCompleteConfig? = null


    /**
     * Must be assigned before createViewModel runs, or reading this lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory

    override fun getScreenName(): String {
        return "TabAddAreasMap"
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): MainAppBarBinding = MainAppBarBinding.inflate(layoutInflater)

    /**
     * The provider is scoped to this activity, so the same SearchViewModel instance survives
     * configuration changes.
     */
    override fun createViewModel(): SearchViewModel = ViewModelProvider(this@TabAreaSearchActivity, viewModelProviderFactory)
            .get(SearchViewModel::class.java)

    override fun observeViewModel() {

        // After the resource is handled, refreshSearchUi rebuilds the spinner and toolbar and, if
        // allowed, the initial fragments.
        viewModel.resetEvent.observe(this@TabAreaSearchActivity) {
            handleResource(it as ParameterFactory<*>) {
                refreshSearchUi()
            }
        }

        // The payload is unpacked in order as area list, change type and clear-back-stack flag; a
        // payload of any other shape fails with ClassCastException.
        viewModel.searchAreasEvent.observe(this@TabAreaSearchActivity) { areas ->
            (areas as Triple<*, *, *>).let { updateSearchAreas(it.first as List<SearchArea>, it.second as Int, it.third as Boolean) }
        }

        // A null value is ignored; any other value is cast to Boolean and passed on as the
        // clear-back-stack flag.
        viewModel.filterChangedEvent.observe(this@TabAreaSearchActivity) {
            it?.let {
                setSearchBarVisible(it as Boolean)
            }
        }

        // A null resource value shows nothing; a non-null Int is passed to the upgrade prompt.
        // checkExpiry is requested from onResume.
        viewModel.expiryEvent.observe(this@TabAreaSearchActivity) {
            handleResource(it as ParameterFactory<Int>) {
                it?.let {
                    DialogUtils.showUpgradePrompt(this, it)
                }
            }
        }
    }

    /**
     * Flag indicating whether to update map
     */
    private var suppressMapUpdate: Boolean = false


    /**
     * When set, the next back stack clear is skipped.
     */
    private var skipBackStackPop: Boolean = false

    /**
     * Criteria that carry an agency id are ignored here and reach the screen through
     * onAgencyResultsView instead. Otherwise the view model's criteria are replaced and the
     * spinner is re-selected to match the new search type.
     */
    @Subscribe
    fun onSearchCriteriaChanged(event: SearchCriteriaWithAgency) {
        if (!event.hasAgencyId) {
            viewModel.replaceSearchCriteria(event.searchCriteria)

            val binding = this.binding as MainAppBarBinding
            binding.toolbarSection.searchTypeSection.spinner.setSelection(searchTypePosition)
            binding.toolbarSection.toolbar.showOverflowMenu()
        }
    }

    @Subscribe
    fun onSearchAreasClearedEvent(event: SearchAreasClearedEvent) {
        setSearchBarVisible(true)
    }

    /**
     * This is the only subscriber pinned to the main thread; the others use EventBus's default
     * mode and run on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListingClosedEvent(event: ListingClosedEvent) {
        PageDetails.clearListingNumber()
    }

    /**
     * Falls back to the intent extra, then to SearchCriteria(1), while the view model is not yet
     * set, for example if autoCompleteState is read early.
     */
    override fun getSearchCriteria(): SearchCriteria
        = if (isViewModelSet) {
                viewModel.searchCriteria
            } else {
                intent.getParcelableExtra(EXTRA_SEARCH_CRITERIA) ?: SearchCriteria(1)
            }

    /**
     * Returns null when the autocomplete fragment is not attached, so the chip calls made on it
     * are skipped silently.
     */
    private fun findAutoCompleteFragment(): AutoCompleteFragment? {
        val fragmentName = AutoCompleteFragment::class.java.name
        return supportFragmentManager.findFragmentByTag(fragmentName) as AutoCompleteFragment?
    }

    /**
     * Clear the back stack of fragments for this activity
     */
    private fun clearBackStack() {

        // Queues one pop for each entry counted now; with 3 entries, 3 pops are queued. A single
        // pending skip set by applySuburbSearch suppresses the whole clear.
        if (!skipBackStackPop) {

            for (i in 0 until supportFragmentManager.backStackEntryCount) {
                supportFragmentManager.popBackStack()
            }
        }

        // Clear the flag
        skipBackStackPop = false
    }

    /**
     * The binding must exist before the toolbar is installed. The criteria from the intent, or
     * SearchCriteria(1) if there are none, are then pushed into the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar((binding as MainAppBarBinding).toolbarSection.toolbar)

        // Configure the setup of the screen
        setStateSaved(savedInstanceState != null)
        // Set the search criteria to view model
        viewModel.applySearchCriteria(intent.getParcelableExtra(EXTRA_SEARCH_CRITERIA) ?: SearchCriteria(1))
    }

    /**
     * The saved criteria replace the view model's copy, and the bottom frame is refreshed without
     * clearing the back stack.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        if (savedInstanceState.containsKey(EXTRA_SEARCH_CRITERIA)) {
            viewModel.replaceSearchCriteria(savedInstanceState[EXTRA_SEARCH_CRITERIA] as SearchCriteria)
            setSearchBarVisible(false)
        }
    }

    /**
     * Saved under the same key as the intent extra, which is the key onRestoreInstanceState
     * checks.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(EXTRA_SEARCH_CRITERIA, viewModel.searchCriteria)
    }

    /**
     * The spinner adapter is set before searchTypePosition reads it. Initial fragments are
     * committed only while the fragment manager has not saved state.
     */
    fun refreshSearchUi() {
        setupSearchTypeSpinner()
        setSearchToolbarVisible(isDetailsShown)
        setSearchBarVisible(false)
        if (!supportFragmentManager.isStateSaved) {
            showInitialFragments()
        }
    }

    /**
     * Only the two content containers have tags; any other id throws TypeNotPresentException.
     */
    private fun getTagForContainer(containerId: Int): String {
        return when (containerId) {
            R.id.details_container -> TAG_DETAILS
            R.id.list_container -> TAG_LISTINGS
            else -> throw TypeNotPresentException("No container present for id - $containerId", null)
        }
    }

    /**
     * Spinner entries are title-cased, so the type string is converted the same way before the
     * lookup. getPosition returns -1 if no entry matches, and the adapter must already be set.
     */
    private val searchTypePosition: Int
        get() {
            val searchType = SearchCriteria.getSearchTypeString(viewModel.searchCriteria.searchType, false)
            val binding = binding as MainAppBarBinding
            val spinner = binding.toolbarSection.searchTypeSection.spinner
            @Suppress("UNCHECKED_CAST")
            val adapter = spinner.adapter as ArrayAdapter<String>
            return adapter.getPosition(toTitleCase(searchType))
        }

    /**
     * The map fragment is tagged with its class name, not TAG_DETAILS, so the initial map alone
     * does not count as details being shown.
     */
    private val isDetailsShown: Boolean
        get() {
            return supportFragmentManager.findFragmentByTag(TAG_DETAILS) != null
        }

    /**
     * The results go to the list container and the map to the details container. Both are
     * committed without a back stack flag.
     */
    private fun showInitialFragments() {

        // Show the search results
        val listContainerId = R.id.list_container
        commitFragment(listContainerId,
                SearchResultsFragment.newInstance(viewModel.searchCriteria),
                2,
                getTagForContainer(listContainerId),
                false)

        commitFragment(R.id.details_container,
                MapAreaSearchFragment.newInstance(viewModel.searchCriteria),
                2,
                MapAreaSearchFragment::class.java.name,
                false)

        // Show agency details
        if (viewModel.searchCriteria.hasAgencyId()) {
            // The clone keeps the agency id for the results shown. The view model's own criteria
            // lose their agency info, so later searches run without it.
            val searchCriteria = viewModel.searchCriteria.clone() as SearchCriteria
            viewModel.searchCriteria.clearAgencyInfo()
            showSearchResults(searchCriteria)
        }
    }

    private fun setupSearchTypeSpinner() {

        //Set the values for the search type spinner
        val searchTypes = resources.getStringArray(R.array.search_type_choices)
        // Entries come from the search_type_choices array, in the order that onSearchTypeSelected
        // relies on.
        val spinnerAdapter = ArrayAdapter(applicationContext, R.layout.search_type_spinner_item, searchTypes)
        spinnerAdapter.setDropDownViewResource(R.layout.search_type_spinner_dropdown_item)
        val binding = binding as MainAppBarBinding
        val spinner = binding.toolbarSection.searchTypeSection.spinner
        spinner.adapter = spinnerAdapter
        spinner.setSelection(searchTypePosition)
    }

    /**
     * True only when the list-tag fragment is a SearchResultsFragment whose criteria carry an
     * agency id.
     */
    private val hasAgencyResults: Boolean
        get() {
            val returnFragment = findFragmentByTag(TAG_LISTINGS) as Fragment?
            return returnFragment is SearchResultsFragment
                    && returnFragment.searchCriteria.hasAgencyId()
        }

    /**
     * Type 3 is reported as 1, and every other type passes through unchanged; for example, 3
     * becomes 1 and 2 stays 2.
     */
    override val searchType2: Int
        get() {
            val searchType = viewModel.searchCriteria.searchType
            return if (searchType == 3) 1 else searchType
        }

    /**
     * The search toolbar is hidden before the finishing check, so it changes even when no
     * transaction is made.
     */
    private fun showSearchResults(searchCriteria: SearchCriteria) {

        val containerId = R.id.list_container
        val tag = getTagForContainer(containerId)
        setSearchToolbarVisible(true)

        // Only change fragments while the activity can still commit them
        if (!isFinishing && !isActivityUnusable) {

            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            // Clear the listing number as we are showing another set of search results
            PageDetails.clearListingNumber()

            // Show the search results in the list container
            if (findFragmentByTag(tag) == null) {
                // Adds the list fragment if the tag is free and replaces it otherwise, so only one
                // fragment ever holds the list tag.
                transaction.add(containerId, SearchResultsFragment.newInstance(searchCriteria), tag)
            } else {
                transaction.replace(containerId, SearchResultsFragment.newInstance(searchCriteria), tag)
            }

            // The agency fragment is added on top in the details container, under TAG_DETAILS,
            // which makes isDetailsShown true.
            transaction.add(R.id.details_container, AgencyFragment.newInstance(searchCriteria.agencyId), TAG_DETAILS)

            // Add to backstack
            transaction.addToBackStack(tag)

            transaction.commit()
        }
    }


    /**
     * Attached only while the activity is resumed; the spinner position is passed on unchanged.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        onSearchTypeSelected(position)
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }

    /**
     * For example, spinner position 0 selects search type 1.
     */
    private fun onSearchTypeSelected(position: Int) {
        // Search types are offset by one from the spinner position
        viewModel.changeSearchType(position + 1)
    }

    /**
     * Works on a clone, so the view model's criteria keep their own type while the recent search
     * is recorded with the listing's type.
     */
    private fun applySuburbSearch(suburbId: Int, suburb: String?, searchType: Int) {
        // Update search type for suburb results
        val _searchCriteria = viewModel.searchCriteria.clone() as SearchCriteria
        _searchCriteria.searchType = searchType
        SearchCriteriaManager.instance.recordRecentSearch(_searchCriteria, false)

        // Create a default search area
        val searchArea = SearchArea(suburbId, suburb, 1)
        val chip = SearchAreaChip(this, SearchAreaItem(searchArea))

        // Skip the next back stack clear
        skipBackStackPop = true

        findAutoCompleteFragment()?.addChipWithEvent(chip, true)
    }

    /**
     * A visible listing inside the listing container consumes the back press and releases itself.
     * Otherwise the default handling runs, and the toolbar and title are re-read from whatever
     * remains afterwards.
     */
    override fun onBackPressed() {

        // Let an open listing handle back first
        if (isDetailsShown) {

            val fragment = findFragmentByTag(TAG_DETAILS) as Fragment?
            if (fragment is ListingContainerFragment) {
                if (fragment.isListingVisible) {
                    fragment.releaseListing()
                    return
                }

            }
        }

        super.onBackPressed()
        setSearchToolbarVisible(isDetailsShown)
        updateTitle()
    }

    /**
     * Only changes the title when a details fragment exists, using its tracking label. The
     * fragment is cast to BaseBindingFragment.
     */
    private fun updateTitle() {

        if (isDetailsShown) {

            val fragment = findFragmentByTag(TAG_DETAILS) as BaseBindingFragment<*>?
            if (fragment != null) {
                title = fragment.getTrackingLabel()
            }
        }
    }

    /**
     * True shows a back arrow wired to onBackPressed and hides the search bar. False restores the
     * search bar, title and bottom frame without clearing the back stack.
     */
    private fun setSearchToolbarVisible(hideSearchToolbar: Boolean) {

        val binding = binding as MainAppBarBinding

        if (hideSearchToolbar) {

            binding.toolbarSection.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            binding.toolbarSection.toolbar.setNavigationOnClickListener { onBackPressed() }
            binding.toolbarSection.searchBar.visibility = View.GONE
        } else {

            binding.toolbarSection.searchBar.visibility = View.VISIBLE
            binding.toolbarSection.toolbar.navigationIcon = null
            binding.toolbarSection.toolbar.setNavigationOnClickListener(null)
            binding.toolbarSection.toolbar.title = getString(R.string.search_areas_title)
            setSearchBarVisible(false)
        }
    }

    /**
     * Show a fragment in the container provided, with a transition set in the target container
     *
     * @param containerId        container id for fragment to replace
     * @param fragment           fragment to be displayed
     * @param allowOverlay       add fragment into the content of the replaced container id
     * @param customDetailTag    tag for the fragment
     */
    private fun showFragmentInContainer(containerId: Int, fragment: Fragment, allowOverlay: Boolean, customDetailTag: String?) {

        // A blank custom tag falls back to the container's tag. New tags commit with mode 1; an
        // existing tag is first popped back to when no overlay is allowed, and with overlay it
        // commits with mode 2.
        val tag = if (customDetailTag.isBlankText()) getTagForContainer(containerId) else customDetailTag// Get container associated with ID
        if (findFragmentByTag(tag) == null) {
            commitFragment(containerId,
                    fragment,
                    1,
                    tag,
                    true)
        } else if (!allowOverlay) {
            popBackStackToTag(tag)
            commitFragment(containerId,
                    fragment,
                    1,
                    tag,
                    true)
        } else {
            commitFragment(containerId, fragment, 2, tag, true)
        }
    }

    /**
     * The map is told to skip its own update when the change came from the map (see
     * onAreaSelected). The flag is then cleared, so only one call is affected.
     */
    fun updateSearchAreas(searchAreas: List<SearchArea>, changeType: Int, clearBackStack: Boolean) {
        val fragment = findFragmentByTag(MapAreaSearchFragment::class.java.name) as MapAreaSearchFragment?
        fragment?.handleSearchAreaSelection(searchAreas, changeType, !suppressMapUpdate)
        suppressMapUpdate = false
        setSearchBarVisible(clearBackStack)
    }

    /**
     * Never overlays, so an existing fragment under the same tag is popped back to before the new
     * one is shown.
     */
    private fun showDetailsWithTag(fragment: Fragment, customTag: String?) {
        setSearchToolbarVisible(true)
        showFragmentInContainer(R.id.details_container, fragment, false, customTag)
    }

    /**
     * The caller decides whether the new details may overlay an existing one.
     */
    private fun showDetails(fragment: Fragment, allowOverlay: Boolean) {
        setSearchToolbarVisible(true)
        showFragmentInContainer(R.id.details_container, fragment, allowOverlay, null)
    }

    /**
     * Pops back to the details tag first, so details are removed before the search toolbar returns
     * and the list is replaced.
     */
    private fun showListFragment(fragment: Fragment) {
        // Clean up backstack
        popBackStackToTag(getTagForContainer(R.id.details_container))
        setSearchToolbarVisible(false)
        showFragmentInContainer(R.id.list_container, fragment, false, null)
    }

    /**
     * The listings are cast to ArrayList<String>, and a fresh PageDetails is passed.
     */
    @Subscribe
    fun onGroupedListingView(event: ListingPage) {
        // Show the search results
        showListFragment(GroupedListingsFragment.newInstance(
                event.listings as ArrayList<String>,
                event.totalCount,
                false,
                PageDetails(),
                viewModel.searchCriteria,
                event.more))
    }

    /**
     * Returns to the list-tag back stack entry and restores the search toolbar.
     */
    @Subscribe
    fun onGroupedBack(event: GroupedBackEvent) {
        popBackStackToTag(getTagForContainer(R.id.list_container))
        setSearchToolbarVisible(false)
    }

    /**
     * A null selectedIndex becomes 0. Agency searches use their own tag, so an agency fragment
     * held under TAG_DETAILS is not popped when the listing opens.
     */
    @Subscribe
    fun onOpenListing(event: ListingSearchPosition) {
        showDetailsWithTag(ListingContainerFragment.newListingInstance(
                event.listingNumber,
                event.position,
                event.total,
                event.selectedIndex ?: 0,
                PageDetails(),
                event.searchCriteria,
                0,
                null), if (event.searchCriteria.hasAgencyId()) TAG_DETAILS_AGENCY_LISTING else null)
    }

    /**
     * Uses the same agency tag rule as onOpenListing.
     */
    @Subscribe
    fun onMapOpenDevelopment(event: DevelopmentOpenMap) {
        showDetailsWithTag(ListingContainerFragment.newDevelopmentInstance(
                event.resultCount,
                event.enabled,
                PageDetails(),
                event.searchCriteria),
                if (event.searchCriteria.hasAgencyId()) TAG_DETAILS_AGENCY_LISTING else null)
    }

    /**
     * The event's isNotify flag chooses whether the listing may overlay existing details.
     */
    @Subscribe
    fun onDevelopmentOpenListing(event: DevelopmentListingAlert) {
        showDetails(ListingContainerFragment.newSimpleListingInstance(
                event.listingNumber,
                PageDetails(),
                viewModel.searchCriteria), event.isNotify)
    }

    @Subscribe
    fun onAgencyResultsView(event: AgencyResultsView) {
        showSearchResults(event.searchCriteria)
    }

    /**
     * Coordinates are null when the pin has no latLong. The title is formatted from the event's
     * zIndex.
     */
    @Subscribe
    fun locationClicked(event: MapPinClicked) {
        LocationActivity.startLocation(this,
                event.mapPin.latLong?.let { Coordinates.fromLatLng(it) },
                event.label,
                event.iconUrl,
                getString(
                        R.string.location_title,
                        LocationFormatter.format(this, event.zIndex)
                ))
    }

    fun showSearchDialog() {
        val navigator = ProviderRegistry.provider
        navigator.showSearch(supportFragmentManager, viewModel.searchCriteria, false, true, true)
    }

    /**
     * The view is asserted non-null, so a null view throws NullPointerException.
     */
    fun onSaveSearchClicked(view: View?) {
        val navigator = ProviderRegistry.provider
        val criteria = viewModel.searchCriteria
        val criteriaView = SearchCriteriaView(this, viewModel.searchCriteria)
        navigator.showSaveSearch(this, criteria, criteriaView, view!!)
    }

    /**
     * These listeners are paired with the removals in onPause, so clicks and spinner selections
     * reach the activity only while it is resumed.
     */
    override fun onResume() {
        super.onResume()
        val binding = binding as MainAppBarBinding
        binding.toolbarSection.searchField.setOnClickListener { onSaveSearchClicked(it) }
        binding.toolbarSection.actions.searchButton.setOnClickListener { showSearchDialog() }
        binding.toolbarSection.searchTypeSection.spinner.onItemSelectedListener = this
        viewModel.checkExpiry()
    }

    override fun onPause() {
        val binding = binding as MainAppBarBinding
        binding.toolbarSection.searchField.setOnClickListener(null)
        binding.toolbarSection.actions.searchButton.setOnClickListener(null)
        binding.toolbarSection.searchTypeSection.spinner.onItemSelectedListener = null
        super.onPause()
    }

    override fun onContentReady() {

    }

    /**
     * The change type and the raw list are passed to the view model as one AreaSelection.
     */
    override fun onSearchAreasChanged(changeType: Int, searchAreas: List<*>) {
        viewModel.changeSearchAreas(AreaSelection(searchAreas, changeType))
    }

    /**
     * The flag is set for every change type, although only 1 (add) and 2 (remove) change chips.
     * Any other value leaves the chips alone.
     */
    override fun onAreaSelected(searchArea: SearchArea?, changeType: Int, listHasChanged: Boolean) {
        suppressMapUpdate = true
        val chip = SearchAreaChip(this, SearchAreaItem(searchArea))
        when (changeType) {
            1 -> {
                findAutoCompleteFragment()?.addChip(chip)
            }
            2 -> {
                findAutoCompleteFragment()?.removeChip(chip)
            }
        }
    }

    /**
     * The view model's current criteria travel with the developer change.
     */
    override fun onDeveloperSummariesChanged(changeType: Int, developerSummaries: List<*>) {
        viewModel.changeDeveloper(SearchAreasState(developerSummaries, changeType, viewModel.searchCriteria))
    }

    override fun onDevelopmentSummariesChanged(changeType: Int, developmentSummaries: List<*>) {
        viewModel.changeDevelopment(SearchAreasSnapshot(developmentSummaries, changeType, viewModel.searchCriteria))
    }

    /**
     * Both properties are constant false.
     */
    val isSearchAreaClearable: Boolean
        get() = false
    val isMultiSelectEnabled: Boolean
        get() = false

    override fun hasResults(): Boolean {
        return false
    }

    fun onUpNavigationRequested() {
        // NO_OP
    }

    /**
     * A suburb search is seeded only when the criteria are empty and no agency results are listed.
     */
    override fun onListingSelected(listing: Listing) {
        if (!viewModel.searchCriteria.hasAny() && !hasAgencyResults) {
            applySuburbSearch(listing.suburbId, listing.suburb, SearchCriteria.getSearchTypeFromListingType(listing.listingType))
        }
    }

    /**
     * Applies the same seeding rule as onListingSelected, then returns true in every case.
     */
    override fun canShowListing(model: ListingNotAvailable): Boolean {
        if (!viewModel.searchCriteria.hasAny() && !hasAgencyResults) {
            applySuburbSearch(model.suburbId, model.suburb, SearchCriteria.getSearchTypeFromListingType(model.listingType))
        }
        return true
    }

    /**
     * Developments always seed type 3, which searchType2 reports as 1.
     */
    override fun onDevelopmentSelected(development: Development) {
        if (!viewModel.searchCriteria.hasAny() && !hasAgencyResults) {
            applySuburbSearch(development.suburbId, development.suburb, 3)
        }
    }

    override fun onListChangedRequested(listChanged: Boolean) {
        // NO_OP
    }

    /**
     * The config is created on first read with multi-select, recent and nearby enabled and the
     * current criteria, then the cached instance is returned.
     */
    override val autoCompleteState: TokenAutoCompleteConfig
        get() {
            if (tokenAutoCompleteConfig == null) {
                tokenAutoCompleteConfig = TokenAutoCompleteConfig()
                        .setMultiSelect(true)
                        .setShowRecent(true)
                        .setShowNearby(true)
                        .setSearchCriteria(getSearchCriteria())
            }
            return tokenAutoCompleteConfig!!
        }

    /**
     * Clears the back stack only when asked. The bottom frame is shown only when the criteria have
     * any values set.
     */
    fun setSearchBarVisible(shouldClearBackStack: Boolean) {
        if (shouldClearBackStack) {
            //update back stack
            clearBackStack()
        }

        val binding = binding as MainAppBarBinding
        binding.bottomFrame.visibility = if (viewModel.searchCriteria.hasAny()) View.VISIBLE else View.GONE
    }

    /**
     * These tags key fragment lookups and back stack entries, and the extra key is shared by the
     * intent and the saved state.
     */
    companion object {
        private const val EXTRA_SEARCH_CRITERIA = "SearchCriteria"
        private const val TAG_DETAILS = "Details"
        private const val TAG_LISTINGS = "LIST"
        private const val TAG_DETAILS_AGENCY_LISTING = "AGENCY_LISTING"
    }
}
