/*
 * Runs the explore screen, with a results pane and a detail pane whose fragments are swapped in
 * response to EventBus events and to callbacks from map, auto-complete and listing fragments. The
 * criteria live in the searchCriteria field, which comes from the "SearchCriteria" extra or saved
 * state; getSearchCriteria falls back to a fresh SearchCriteria(1). On first creation the activity
 * commits the map-result and search-result fragments, then acts on any deep-link extras and strips
 * them. Opening a detail pane posts DetailPaneEvent.opened, and back navigation posts closed once
 * no listing fragment remains. The bottom frame is shown only while the criteria hold something,
 * and it is refreshed after each change to the criteria.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import com.seltazo.component.tokenAutoComplete.TokenAutoCompleteConfig
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.development.Development
import com.seltazo.core.models.listing.Listing
import com.seltazo.core.models.listing.ListingNotAvailable
import com.seltazo.core.models.map.IListingMapPin
import com.seltazo.view.impl.map.MapSearchFragment2
import app.map.MapSearchResultFragment
import app.preferences.AppPreferences
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import app.search4.AreaSelection
import app.search4.DetailPaneEvent
import app.search4.GroupedListingsBackEvent
import app.search4.ListingAlert
import app.search4.ListingClosedEvent
import app.search4.ListingPage
import app.search4.ListingSearchPosition
import app.search4.MapPinState
import app.search4.SavedSearchesChangedEvent
import app.search4.SearchAreasClearedEvent
import app.search4.SearchAreasSnapshot
import app.search4.SearchAreasState
import app.search4.SearchCriteriaCarrier
import app.search4.SearchCriteriaWithAgency
import app.search4.SearchFilterState
import app.ui.binding.AppBarContentBinding
import app.util.ProviderRegistry
import app.util.SearchStateManager
import zb.PageChangeHost
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("NonConstantResourceId")
class TabExploreActivity : BaseActivity<AppBarContentBinding>(),
    MapSearchFragment2.IMapFragmentListener,
    AutoCompleteFragment.AutoCompleteInteractionListener,
    PageChangeHost,
    ListingContainerFragment.ListingContainerListener {

    private var toolbarContentVisible: Boolean? = null
    /**
     * Read from the deep-link user-id extra in handleIntentExtras, defaulting to 0 when absent.
     */
    private var userId : Int? = null
    /**
     * Null until set from the intent, saved state, an event or addSuburbSearchArea;
     * getSearchCriteria supplies a fallback while it is null.
     */
    private var searchCriteria : SearchCriteria? = null
    /**
     * Built on first read of autoCompleteState and reused afterwards.
     */
    private var tokenAutoCompleteConfig: TokenAutoCompleteConfig? = null

    companion object
    /**
     * Once these keys are removed, a later read of this intent finds no model type and takes the
     * -1 path, so the same deep link is not opened twice.
     */
    private fun clearDeepLinkExtras(inIntent: Intent) {
        // remove all traces
        inIntent.removeExtra("TabExploreActivity.deepLinked")
        inIntent.removeExtra("TabExploreActivity.userID")
        inIntent.removeExtra("TabExploreActivity.gotoResults")
        inIntent.removeExtra("TabExploreActivity.modelType")
        inIntent.removeExtra("TabExploreActivity.listingNumber")
        inIntent.removeExtra("TabExploreActivity.reportType")
    }

    /**
     * Counts only fragments tagged with the ListingContainerFragment class name; ones tagged
     * "AGENCY_LISTING" do not make this true.
     */
    private val hasListingFragment: Boolean
        get() = supportFragmentManager
            .findFragmentByTag(ListingContainerFragment::class.java.name) != null

    private fun handleIntentExtras() {
        val intent = this.intent


        val listingNumber: String
        val reportType: Int
        // -1 means no deep link. 2 opens the development whose id the listing-number extra holds
        // (-1 when missing). Any other type requires a string listing number and throws if it is absent.
        val modelType = intent.getIntExtra("TabExploreActivity.modelType", -1)
        // Read before the branch so both deep-link paths see it; the -1 path returns without
        // clearing the extras because none were acted on.
        userId = intent.getIntExtra("TabExploreActivity.userID", 0)

        when (modelType) {
            -1 -> return
            2 -> {
                // The same key that holds a string listing number for other types is read here as
                // an int development id.
                val developmentId = intent.getIntExtra("TabExploreActivity.listingNumber", -1)
                val searchCriteria = getSearchCriteria()
                onOpenDevelopment(SearchFilterState(developmentId, false, searchCriteria))
            }
            else -> {
                listingNumber = intent.getStringExtra("TabExploreActivity.listingNumber")!!
                reportType = intent.getIntExtra("TabExploreActivity.reportType", 0)

                val searchCriteria = getSearchCriteria()

                // Opens at position 0; userId!! cannot fail because the field was assigned from
                // getIntExtra just above.
                onOpenListing(ListingSearchPosition(
                    listingNumber,
                    0,
                    reportType,
                    searchCriteria,
                    userId!!))
            }
        }

        // Reached only after one of the two deep-link branches has opened its detail fragment.
        clearDeepLinkExtras(intent)
    }

    /**
     * Ensures correct fragments are displayed at when activity is created
     */
    private fun addInitialFragments() {
        // Both fragments are tagged with their class names, which mapFragment, locationClicked and
        // onAgencyResultsView later use to find them.
        commitFragment(
            ViewIds.detailContainer,
            MapSearchResultFragment(),
            2,
            MapSearchResultFragment::class.java.name,
            false)
        commitFragment(
            ViewIds.resultsContainer,
            SearchResultsFragment.newInstance(getSearchCriteria()),
            2,
            SearchResultsFragment::class.java.name,
            false
        )
    }

    /**
     * The clicked view is ignored; any click just opens the search dialog.
     */
    private fun onSearchButtonClick(view: View?) {
        showSearchDialog()
    }

    private fun updateToolbar() {
        val binding = this.binding
        // For example, a criteria object with no areas makes hasAny() false, so the bottom frame
        // is hidden.
        binding.bottomFrame.isGone = getSearchCriteria().hasAny().not()
        binding.toolbar.toolbar.updateToolbarState()
    }

    /**
     * Seeds an empty search with the suburb of whatever the user selected, using area type 1.
     */
    private fun addSuburbSearchArea(suburbId: Int, suburb: String?, searchType: Int) {
        val searchAreas = mutableListOf<SearchArea>()
        searchAreas.add(SearchArea(suburbId, suburb, 1))
        val criteria = getSearchCriteria()
        // Stored before mutating because getSearchCriteria may return an unstored fallback
        // instance; without this the added area would be lost on the next call.
        searchCriteria = criteria
        criteria.addSearchAreas(searchAreas)
        criteria.searchType = searchType
        // The second argument is false here, the same value criteriaChanged passes to
        // saveCriteria.
        SearchStateManager.instance.recordRecentSearch(criteria, false)
    }

    private fun updateTitleFromFragment() {
        val listingFragment = findFragmentByTag(
            ListingContainerFragment::class.java.name) as? ListingContainerFragment

        listingFragment?.let {
            // The title changes only when a listing container exists; otherwise it is left as it
            // was.
            title = it.getTrackingLabel()
        }
    }

    /**
     * Chooses how to commit by tag: if no fragment has the tag, it commits with mode 1; if one
     * exists and allowMultiple is false, it calls popBackStackToTag first and then commits with
     * mode 1; if one exists and allowMultiple is true, it commits with mode 2.
     */
    private fun addFragment(containerViewId: Int, fragment: Fragment, allowMultiple: Boolean, fragmentTag: String) {

        if (findFragmentByTag(fragmentTag) == null) {
            commitFragment(containerViewId, fragment, 1, fragmentTag, true)
        } else if (!allowMultiple) {
            popBackStackToTag(fragmentTag)
            commitFragment(containerViewId, fragment, 1, fragmentTag, true)
        } else{
            commitFragment(containerViewId, fragment, 2, fragmentTag, true)
        }
    }

    override val navigationItemIndex: Int
        get() = 2
    override fun getScreenName(): String = "TabExplore"

    /**
     * A development only supplies a suburb area, with search type 3, when the criteria are still
     * empty.
     */
    override fun onDevelopmentSelected(development: Development) {
        if (!getSearchCriteria().hasAny()) {
            addSuburbSearchArea(development.suburbId, development.suburb, 3)
        }
    }

    /**
     * Taken from the toolbar's current search type, not from the held criteria.
     */
    override val searchType2: Int get() = binding.toolbar.toolbar.searchType

    override fun onSearchAreasChanged(changeType: Int, searchAreas: List<*>) {
        // Only change types 1 and 2 are forwarded as AreaSelection; any other type is dropped.
        when (changeType) {
            1, 2 -> {
                EventBus.getDefault().post(AreaSelection(searchAreas, changeType))
            }
        }
    }

    override fun getDefaultMode(): Int {
        return LayoutIds.exploreTitle
    }

    override fun showsDefaultLabel(): Boolean = true

    override fun onDeveloperSummariesChanged(changeType: Int, developerSummaries: List<*>) {
        when (changeType) {
            1, 2 -> {
                // Posted with the current criteria attached; change types other than 1 and 2 are
                // ignored.
                EventBus.getDefault().post(SearchAreasState(developerSummaries, changeType, getSearchCriteria()))
            }
        }
    }

    override fun onDevelopmentSummariesChanged(changeType: Int, developmentSummaries: List<*>) {
        when (changeType) {
            1, 2 -> {
                // Same filtering as the developer summaries, but posted as a SearchAreasSnapshot.
                EventBus.getDefault().post(SearchAreasSnapshot(developmentSummaries,changeType, getSearchCriteria()))
            }
        }
    }

    override fun onListingSelected(listing: Listing) {
        // The search type is derived from the listing type before an empty search is seeded with
        // the listing's suburb.
        if (!getSearchCriteria().hasAny()) {
            addSuburbSearchArea(
                listing.suburbId,
                listing.suburb,
                SearchCriteria.getSearchTypeFromListingType(listing.listingType)
            )
        }
    }

    override fun hasResults(): Boolean = false

    /**
     * Seeds empty criteria the same way as onListingSelected, and always allows the listing to be
     * shown.
     */
    override fun canShowListing(model: ListingNotAvailable): Boolean {
        if (!getSearchCriteria().hasAny()) {
            addSuburbSearchArea(
                model.suburbId,
                model.suburb,
                SearchCriteria.getSearchTypeFromListingType(model.listingType)
            )
        }
        return true
    }

    override fun onMapPinClicked(listingMapPin: IListingMapPin?):
            Boolean {
        // Always returns false, so no pin click is reported as consumed.
        return false
    }

    @Subscribe
    fun criteriaChanged(event: SearchCriteriaWithAgency) {
        // Criteria carrying an agency id are ignored here, so agency-specific searches never
        // replace the explore criteria or get saved.
        if (!event.hasAgencyId) {
            searchCriteria = event.searchCriteria

            SearchStateManager
                .instance
                .saveCriteria(getSearchCriteria(),false)

            updateToolbar()
        }
    }

    /**
     * Fallback order: the field, then the "SearchCriteria" intent extra, then a new
     * SearchCriteria(1). The fallback is not written back, so while the field is null and there is
     * no extra, each call returns a separate new instance.
     */
    override fun getSearchCriteria(): SearchCriteria {
        var criteria = searchCriteria
        if (criteria == null) {
            criteria = intent.getParcelableExtra("SearchCriteria")
            if (criteria == null) {
                criteria = SearchCriteria(1)
            }
        }
        return criteria
    }

    /**
     * The config captures the criteria object current at first read; assigning a different object
     * to searchCriteria later does not update the cached config.
     */
    override val autoCompleteState: TokenAutoCompleteConfig get() {
        if (tokenAutoCompleteConfig == null) {
            tokenAutoCompleteConfig = TokenAutoCompleteConfig()
                .setShowSuburbs(true)
                .setShowDevelopers(true)
                .setShowDevelopments(true)
                .setAllowTextSearch(true)
                .setShowAgencies(false)
                .setSearchCriteria(getSearchCriteria())
        }
        return tokenAutoCompleteConfig!!
    }

    override val isSearchResultsPage: Boolean get() = true

    /**
     * Null until the initial fragments are committed; onCameraIdle and locationClicked dereference
     * it with !!.
     */
    val mapFragment: MapSearchResultFragment?
        get() = supportFragmentManager.findFragmentByTag(MapSearchResultFragment::class.java.name) as
                MapSearchResultFragment?

    override val isMapEnabled: Boolean get() = false

    override fun inflateBinding(inflater: LayoutInflater): AppBarContentBinding {
        return AppBarContentBinding.inflate(inflater)
    }

    override fun onContentReady() { }

    fun onDismissed() { }

    @Subscribe
    fun locationClicked(event: MapPinState) {

        // An AgencyFragment can be found under this tag because onAgencyResultsView adds it with
        // the SearchResultsFragment class name.
        val searchResultsFragment = findFragmentByTag(SearchResultsFragment::class.java.name)
        val listingContainerFragment = findFragmentByTag(ListingContainerFragment::class.java.name)

        when {
            (searchResultsFragment is AgencyFragment) || (listingContainerFragment != null) -> {
                // The subtitle is formatted from event.zIndex into the locationSubtitle string
                // resource.
                val subtitle = getString(ResourceIds.locationSubtitle, LocationFormatter.format(this, event.zIndex))
                val coordinates = event.mapPin.latLong
                // The pin must carry coordinates in this branch, or the !! throws.
                val latitude = coordinates!!.latitude
                val longitude = coordinates.longitude
                startActivity(
                    LocationActivity.createIntentWithFullAddress(this,
                        Coordinates(latitude, longitude), event.label, event.iconUrl, subtitle))
            }
            else -> {
                mapFragment!!.focusOnPin(event.mapPin)
            }
        }
    }

    fun showSearchDialog() {
        val navigator = ProviderRegistry.provider
        // Opens the search UI in edit mode with auto-complete forced, over the current criteria.
        navigator.showSearch(supportFragmentManager,getSearchCriteria(), edit=true, forceAutoComplete=true, isAA5=true)
    }

    @Subscribe
    fun onAgencyResultsView(event: SearchCriteriaCarrier) {

        val fragmentName = SearchResultsFragment::class.java.name

        // Posted before the finishing check, so listeners hear opened even when nothing is
        // committed.
        EventBus.getDefault().post(DetailPaneEvent.opened())

        if(isFinishing || isActivityUnusable) return

        val transaction = supportFragmentManager.beginTransaction()

        // The stored listing number is cleared before agency results replace the panes.
        PageDetails.clearListingNumber()

        if (findFragmentByTag(fragmentName) == null) {
            transaction.add(ViewIds.resultsContainer, SearchResultsFragment.newInstance(event.searchCriteria), fragmentName)
        } else {
            transaction.replace(ViewIds.resultsContainer, SearchResultsFragment.newInstance(event.searchCriteria), fragmentName)
        }

        // Both operations use the same tag and one back-stack entry, so a single back press
        // reverts the results and the agency detail together.
        transaction.add(ViewIds.detailContainer, AgencyFragment.newInstance(event.searchCriteria.agencyId), fragmentName)
        transaction.addToBackStack(fragmentName)
        transaction.commit()
    }

    override fun onBackPressed() {

        // A visible listing is released first and the press is consumed, so back steps out of the
        // listing before it leaves the container.
        if (hasListingFragment) {
            val listingFragment = findFragmentByTag(ListingContainerFragment::class.java.name) as? ListingContainerFragment

            listingFragment?.let {
                if(it.isListingVisible) {
                    it.releaseListing()
                    title = it.getTrackingLabel()
                    return
                }
            }
        }

        super.onBackPressed()

        // After the default back handling, closed is posted only when no listing container
        // remains; otherwise the title follows the one still present.
        if(hasListingFragment.not()) {
            EventBus.getDefault().post(DetailPaneEvent.closed())
        } else {
            updateTitleFromFragment()
        }
    }

    override fun onCameraIdle() {
        // Throws if the map-result fragment is not in the manager.
        mapFragment!!.syncCameraFromMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The intent value is the starting point; saved state may override it below.
        searchCriteria = intent.getParcelableExtra("SearchCriteria")

        setSupportActionBar(binding.toolbar.toolbar)

        // On a fresh start, the base fragments are committed before deep links are handled, so a
        // deep-linked detail lands on top of them.
        if (savedInstanceState == null) {
            toolbarContentVisible = null
            addInitialFragments()
            handleIntentExtras()
        } else {
            if (savedInstanceState.containsKey("TOOLBAR_CONTENT_VISIBLE")) {
                // The saved flag means visible, so it is inverted for setHideSearchToolbar.
                binding.toolbar.toolbar.setHideSearchToolbar(!savedInstanceState.getBoolean("TOOLBAR_CONTENT_VISIBLE"))
            }

            if (savedInstanceState.containsKey("TabExploreActivity.searchCriteria")) {
                // Saved criteria win over the intent extra read above.
                searchCriteria = (savedInstanceState["TabExploreActivity.searchCriteria"] as SearchCriteria?)!!
            }
        }

        updateToolbar()
    }

    /**
     * allowMultiple is true, so when a listing container already exists the new one is committed
     * with mode 2 rather than after a pop.
     */
    @Subscribe
    fun onDevelopmentOpenListing(event: ListingAlert) {

        EventBus.getDefault().post(DetailPaneEvent.opened())

        fun createDetailFragment(): ListingContainerFragment {
            return ListingContainerFragment.newSimpleListingInstance(event.listingNumber, PageDetails(), event.searchCriteria)
        }

        addFragment(
            ViewIds.detailContainer,
            createDetailFragment(),
            allowMultiple = true,
            ListingContainerFragment::class.java.name
        )
    }

    @Subscribe
    fun onGroupListingsBackPressed(event: GroupedListingsBackEvent?) {
        // Returns to the grouped list and posts closed for the detail pane.
        popBackStackToTag(GroupedListingsFragment::class.java.name)
        EventBus.getDefault().post(DetailPaneEvent.closed())
    }

    @Subscribe
    fun onGroupedListingView(event: ListingPage) {

        // Any listing detail is popped before the grouped list is shown.
        popBackStackToTag(ListingContainerFragment::class.java.name)

        // event.listings must be an ArrayList at runtime, or the cast throws; allowMultiple false
        // pops an existing grouped list before adding the new one.
        addFragment(
            ViewIds.resultsContainer,
            GroupedListingsFragment.newInstance(
                event.listings as ArrayList<String>,
                event.totalCount,
                false,
                PageDetails(),
                event.searchCriteria,
                event.more
            ),
            allowMultiple = false,
            GroupedListingsFragment::class.java.name
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListingClosedEvent(event: ListingClosedEvent?) {
        // Runs on the main thread and only clears the listing number; no fragments change.
        PageDetails.clearListingNumber()
    }

    @Subscribe
    fun onOpenDevelopment(event: SearchFilterState) {

        EventBus.getDefault().post(DetailPaneEvent.opened())

        // Built once and returned by the local factory below, so addFragment receives this exact
        // instance.
        val listingFragment = ListingContainerFragment
            .newDevelopmentInstance(
                event.resultCount,
                event.enabled,
                PageDetails(),
                event.searchCriteria
            )

        fun createDetailFragment(): ListingContainerFragment {
            return listingFragment
        }

        // Criteria with an agency id get "AGENCY_LISTING", which keeps them apart from
        // hasListingFragment and the back-press title logic.
        fun getFragmentTag(criteria: SearchCriteria): String {
            return when {
                criteria.hasAgencyId() -> "AGENCY_LISTING"
                else -> ListingContainerFragment::class.java.name
            }
        }

        addFragment(
            ViewIds.detailContainer,
            createDetailFragment(),
            false,
            getFragmentTag(event.searchCriteria)
        )
    }

    @Subscribe
    fun onOpenListing(event: ListingSearchPosition) {

        EventBus.getDefault().post(DetailPaneEvent.opened())

        // A null selectedIndex opens at index 0; the final argument is always null here.
        val listingFragment = ListingContainerFragment
            .newListingInstance(
                event.listingNumber,
                event.position,
                event.total,
                event.selectedIndex ?: 0,
                PageDetails(),
                event.searchCriteria,
                event.version,
                null
            )

        fun createDetailFragment(): ListingContainerFragment {
            return listingFragment
        }

        // Same tag rule as onOpenDevelopment; addFragment pops an existing fragment with that tag
        // before adding this one.
        fun getFragmentTag(criteria: SearchCriteria): String {
            return when {
                criteria.hasAgencyId() -> "AGENCY_LISTING"
                else -> ListingContainerFragment::class.java.name
            }
        }

        addFragment(
            ViewIds.detailContainer,
            createDetailFragment(),
            false,
            getFragmentTag(event.searchCriteria))
    }

    override fun onPause() {

        // Cleared while paused and set again in onResume, so search clicks are handled only while
        // the activity is resumed.
        binding.toolbar.searchButton.setOnClickListener(null)

        super.onPause()
    }

    override fun onResume() {
        // Refreshed on each resume so criteria changes made by events while paused are shown.
        updateToolbar()

        super.onResume()

        binding.toolbar.searchButton.setOnClickListener { onSearchButtonClick(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both keys written here are the ones onCreate reads back on restore.
        outState.putBoolean("TOOLBAR_CONTENT_VISIBLE", binding.toolbar.toolbar.isSearchToolbarVisible)
        outState.putParcelable("TabExploreActivity.searchCriteria", getSearchCriteria())
        super.onSaveInstanceState(outState)
    }

    @Subscribe
    fun onSearchAreasClearedEvent(event: SearchAreasClearedEvent?) {
        // Clears through the state manager, then refreshes the toolbar so the bottom frame hides.
        SearchStateManager.instance.clearSearchAndNotify(getSearchCriteria())
        updateToolbar()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun searchSavedEvent(event: SavedSearchesChangedEvent?) {
        // Persists the current criteria as the map search criteria whenever saved searches change.
        AppPreferences().setMapSearchCriteria(getSearchCriteria())
    }
}
