/*
 * Runs a phone map search screen that pairs a map fragment with a horizontal results list and a
 * button that reruns the search inside the current polygon. A pin tap moves the camera, selects
 * the marker, asks the view model for pin details and sets searchPending. The next camera idle
 * clears that flag and calls loadMore, and the observers in observeViewModel feed the results into
 * the adapter. Scrolling the list reports positions through ScrollPositionTracker, which selects
 * the matching markers back on the map. Search criteria are cached in one field and replaced by
 * EventBus subscriptions, and click and scroll listeners are attached in onResume and removed in
 * onStop.
 */
package com.seltazo.view.impl

import app.adapters.SearchResultsAdapter2
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NavigationDrawerBinding
import org.greenrobot.eventbus.Subscribe
import com.google.android.gms.maps.model.LatLng
import com.seltazo.component.tokenAutoComplete.SearchOptions as AutoCompleteOptions
import com.seltazo.core.managers.LinearLayoutManagerWithSmoothScroller
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.development.Development
import com.seltazo.core.models.listing.ListingNotAvailable
import com.seltazo.core.models.map.IListingMapPin
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.DevelopmentSearchResult
import com.seltazo.core.models.searchResults.ListingSearchResult
import com.seltazo.view.impl.map.MapSearchFragment2
import com.seltazo.view.impl.map.MapSearchFragment
import app.search4.MapSearchInitializedEvent as MapPolygonLoadedEvent
import app.search4.SearchAreasHolder
import app.search4.SearchCriteriaWithAgency
import app.search4.SearchCriteriaWrapper
import app.viewmodel3.MapViewModelFactory
import javax.inject.Inject
import navigation.PageChangeHost
import paging.ScrollPositionTracker
import app.resources.LayoutIds
import app.resources.ViewIds
import app.core.SeenListingsCache
import app.util.ProviderRegistry
import util.SearchCriteriaManager
import app.search2.MapSearchViewModel3

/**
 * Activity built on MapSearchBaseFragment that receives map callbacks, list scroll positions and
 * auto-complete interactions; view fields are looked up in onCreate and most methods dereference
 * them with !!, so they must not run before onCreate.
 */
@SuppressLint("NonConstantResourceId")
class PhoneMapActivity : MapSearchBaseFragment<MapSearchViewModel3, NavigationDrawerBinding>(),
    MapSearchFragment2.IMapFragmentListener,
    ScrollPositionTracker.PositionListener,
    AutoCompleteFragment.AutoCompleteInteractionListener,
    PageChangeHost {

    /**
     * lateinit, so it must be injected before createViewModel reads it or an
     * UninitializedPropertyAccessException is thrown.
     */
    @Inject lateinit var viewModelProviderFactory: MapViewModelFactory

    /**
     * Null until the first getSearchCriteria call; onSearchCriteriaChanged replaces it afterwards.
     */
    private var searchCriteria: SearchCriteria? = null
    private var searchAreaButton: Button? = null
    private var resultsRecycler: RecyclerView? = null
    private var editSearchView: View? = null
    private var toolbar: Toolbar? = null

    /**
     * Created in setupResultsList; closeSearchResults, showSearchResults and onPositionChanged all
     * assume it exists.
     */
    private var resultsAdapter: SearchResultsAdapter2? = null
    /**
     * Rebuilt on every attachScrollListener call, so detachScrollListener only ever removes the
     * latest instance.
     */
    private var scrollListener: ScrollPositionTracker? = null

    // Set when a pin was clicked; the next camera idle reloads the results.
    private var searchPending = false

    /**
     * Built once on first use from whatever criteria are cached at that moment.
     */
    private var autoCompleteConfig: AutoCompleteOptions? = null
    /**
     * Last polygon seen, kept apart from the criteria so applySearchAndClose can write it back as
     * a fresh copy.
     */
    private var savedPolygon: List<Coordinates>? = null

    // ─── Scroll listener ─────────────────────────────────────────────────────

    private fun attachScrollListener() {
        // The cast needs the LinearLayoutManager installed by setupResultsList, which onCreate
        // runs before onResume calls this.
        resultsRecycler?.let { rv ->
            val lm = rv.layoutManager as LinearLayoutManager
            // The tracker reports back through onPositionChanged and onItemVisible on this
            // activity.
            scrollListener = ScrollPositionTracker(lm, this)
            rv.addOnScrollListener(scrollListener!!)
        }
    }

    private fun detachScrollListener() {
        // onResume calls this before attaching, so repeated resumes never stack several trackers
        // on the same list.
        if (resultsRecycler != null && scrollListener != null)
            resultsRecycler!!.removeOnScrollListener(scrollListener!!)
    }

    // ─── AutoCompleteFragment ────────────────────────────────────────────────

    private fun findAutoCompleteFragment(): AutoCompleteFragment? =
        supportFragmentManager.findFragmentByTag(AutoCompleteFragment::class.java.name)
                as AutoCompleteFragment?

    // ─── Results list ────────────────────────────────────────────────────────

    /** Sets up the horizontal results list, hidden until results are shown. */
    private fun setupResultsList() {
        // Horizontal and not reversed, so position 0 sits at the left edge.
        val lm = LinearLayoutManagerWithSmoothScroller(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        resultsRecycler!!.layoutManager = lm
        // The adapter gets the cached criteria object itself, which later code may mutate.
        resultsAdapter = SearchResultsAdapter2(this, getSearchCriteria())
        resultsRecycler!!.adapter  = resultsAdapter
        // Stays hidden until a pin tap or showSearchResult makes it visible.
        resultsRecycler!!.visibility = View.GONE
    }

    // ─── Navigation helpers ──────────────────────────────────────────────────

    private fun openSearchScreen() {
        ProviderRegistry.provider.showSearchDialog(supportFragmentManager, getSearchCriteria(), true, false, true)
    }

    /**
     * Restores the remembered polygon into the criteria before starting a new search. Example:
     * savedPolygon null and criteria polygon P gives savedPolygon = P and criteria.searchPolygon =
     * a new list copied from P; if both are null, the polygon stays null.
     */
    private fun applySearchAndClose() {
        val criteria = getSearchCriteria()
        if (savedPolygon == null && criteria.searchPolygon != null)
            savedPolygon = criteria.searchPolygon
        criteria.searchPolygon = savedPolygon?.toMutableList()
        ProviderRegistry.provider.startSearch(this, criteria)
    }

    // ─── Auto-complete / map selection ──────────────────────────────────────

    fun refreshAutoComplete() {
        // Throws if no AutoCompleteFragment is attached under its class-name tag.
        findAutoCompleteFragment()!!.clearChips()
        hideKeyboardFromWindow()
    }

    /**
     * Lazily loads the current criteria from SearchCriteriaManager once, then returns the same
     * object on every call until onSearchCriteriaChanged swaps it.
     */
    override fun getSearchCriteria(): SearchCriteria {
        if (searchCriteria == null)
            searchCriteria = SearchCriteriaManager.instance.getCurrentCriteria()
       return searchCriteria!!
    }

    override val autoCompleteState: AutoCompleteOptions get() = getAutoCompleteConfig()
    /**
     * Later criteria changes do not rebuild this object, because it is created only while the
     * field is null.
     */
    fun getAutoCompleteConfig(): AutoCompleteOptions {
        if (autoCompleteConfig == null)
            autoCompleteConfig = AutoCompleteOptions()
                .setShowRecent(true).setSearchCriteria(getSearchCriteria())
        return autoCompleteConfig!!
    }

    /**
     * Null when the map fragment has no bounds or no points.
     */
    fun currentMapBoundsPoints(): List<LatLng>? =
        mapFragment.mapBounds?.points?.map { it.toLatLng() }

    /**
     * Works on a clone, so setting searchAreas never touches the cached criteria. Example:
     * searchType 3 copies the map fragment's areas into the clone; any other type sends null
     * areas.
     */
    override fun loadMore() {
        val criteria = getSearchCriteria().clone() as SearchCriteria
        if (criteria.searchType == 3)
            criteria.searchAreas = mapFragment.searchAreas?.toMutableList()
        else
            criteria.searchAreas = null

        viewModel.search(criteria)
    }

    fun clearMapSelection() {
        mapFragment.clearSelectedMarker()
    }

    fun refreshMapSearch() = mapFragment.reloadResults()

    // ─── ViewBinding ─────────────────────────────────────────────────────────

    override fun inflateBinding(inflater: LayoutInflater): NavigationDrawerBinding =
        NavigationDrawerBinding.inflate(inflater)

    // ─── Map options ─────────────────────────────────────────────────────────

    override val isMapEnabled: Boolean get() = true
    fun isSearchAreaEnabled(): Boolean = true

    // ─── ViewModel ───────────────────────────────────────────────────────────

    override fun createViewModel(): MapSearchViewModel3 =
        ViewModelProvider(this, viewModelProviderFactory).get(MapSearchViewModel3::class.java)

    /**
     * Only changeType 1 is handled and other values are ignored. An empty list skips the camera
     * move but still clears the auto-complete chips.
     */
    override fun onSearchAreasChanged(changeType: Int, searchAreas: List<*>) {
        when (changeType) {
            1 -> {
                if (!searchAreas.isEmpty())
                    mapFragment.goToSearchArea(SearchAreasHolder(searchAreas))
                refreshAutoComplete()
            }
        }
    }

    /**
     * No-op hooks kept so the observers in observeViewModel have targets.
     */
    override fun onDeveloperSummariesChanged(changeType: Int, developerSummaries: List<*>) = Unit
    override fun onDevelopmentSummariesChanged(changeType: Int, developmentSummaries: List<*>) = Unit
    fun onSearchSettled() = Unit
    fun onMapReady() = Unit
    fun onMapReloaded() = Unit
    fun onDeepLinkHandled() = Unit
    fun onDevelopmentSelected(model: Development, isDeepLink: Boolean, openOnDevelopments: Boolean) = Unit
    fun showListingNotAvailable(model: ListingNotAvailable) = Unit

    // ─── Screen configuration ────────────────────────────────────────────────

    override fun getBottomNavigationItemId(): Int = 1
    override fun getDefaultMode(): Int = LayoutIds.mapActivity
    override fun getScreenName(): String = "MapSearch"
    override val searchType2: Int get() = getSearchCriteria().searchType

    /**
     * Suppresses the base no-results message while the adapter still holds items.
     */
    override fun showNoResultsMessage() {
        if (resultsAdapter!!.itemCount > 0)
            return
        super.showNoResultsMessage()
    }

    // ─── Back / results ──────────────────────────────────────────────────────

    override fun onBackPressed() {
        // Back first closes an open results list and only then falls through to default back
        // handling.
        if (resultsRecycler!!.visibility == View.VISIBLE)
            closeSearchResults()
        else
            super.onBackPressed()
    }

    /**
     * Returns the screen to plain map mode: clears the selected marker and the list, resets the
     * tracker's position, shows the map controls and hides the list. It shows the area button
     * again only when a polygon exists. It always returns true and needs onResume to have created
     * scrollListener.
     */
    override fun closeSearchResults(): Boolean {
        val mapModel = mapFragment
        mapModel.clearSelectedMarker()
        resultsAdapter!!.clear()
        scrollListener!!.reset()
        mapModel.setControlsVisible(true)
        resultsRecycler!!.visibility = View.GONE
        if (resultsRecycler!!.visibility == View.GONE
            && getSearchCriteria().searchPolygon != null
        )
            searchAreaButton!!.visibility = View.VISIBLE
        viewModel.resetCounts()
        return true
    }

    // ─── Lifecycle ───────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Map content must be inflated into the container before the findViewById calls below can
        // find its views.
        layoutInflater.inflate(LayoutIds.mapContent, findViewById<ViewGroup>(ViewIds.contentContainer), true)

        toolbar = findViewById(ViewIds.toolbar)
        setSupportActionBar(toolbar)

        searchAreaButton  = findViewById(ViewIds.searchAreaButton)
        resultsRecycler   = findViewById(ViewIds.resultsRecycler)
        editSearchView    = findViewById(ViewIds.editSearch)

        // The area button is only useful when the criteria carry a polygon.
        if (getSearchCriteria().searchPolygon == null)
            searchAreaButton!!.visibility = View.GONE

        // Must follow the lookup of resultsRecycler, which it dereferences with !!.
        setupResultsList()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Clears the chips each time the screen returns to the foreground.
        refreshAutoComplete()
        detachScrollListener()
        attachScrollListener()
        // Click listeners are set here and cleared in onStop, so they only fire while the activity
        // is started.
        searchAreaButton?.setOnClickListener  { applySearchAndClose() }
        editSearchView?.setOnClickListener     { openSearchScreen() }
    }

    override fun onStop() {
        super.onStop()
        detachScrollListener()
        searchAreaButton?.setOnClickListener    (null)
        editSearchView?.setOnClickListener      (null)
    }

    // ─── Listing pin ─────────────────────────────────────────────────────────

    override fun onMapPinClicked(pin: IListingMapPin?): Boolean {
        // Hidden while a pin is selected; closeSearchResults brings it back.
        searchAreaButton!!.visibility = View.GONE
        val mapModel = mapFragment
        // Throws if pin or its latLong is null; the zoom stays at the current level.
        mapModel.moveToLocation(
            pin!!.latLong!!.latitude,
            pin.latLong!!.longitude,
            mapModel.currentZoom(),
            true
        )
        mapModel.selectMarkerByKey(pin.key)
        // Consumed by the next onCameraIdle, which then runs loadMore once.
        searchPending = true

        // The pin's details arrive through the view model's LiveData observed in observeViewModel.
        viewModel.loadPinDetails(pin, getSearchCriteria().searchType)
        resultsRecycler!!.visibility = View.VISIBLE
        mapModel.setControlsVisible(false)
        return true
    }

    @Subscribe
    fun onMapPolygonLoaded(event: MapPolygonLoadedEvent) {
        // The button appears only once the map has loaded and the criteria hold a polygon.
        if (getSearchCriteria().searchPolygon != null)
            searchAreaButton!!.visibility = View.VISIBLE
    }

    @Subscribe
    fun onDialogFiltersChanged(event: SearchCriteriaWrapper) {
        // Persists dialog filters; the resulting criteria change is handled by
        // onSearchCriteriaChanged.
        SearchCriteriaManager.instance.saveCriteria(event.searchCriteria, true)
    }

    @Subscribe
    fun onSearchCriteriaChanged(event: SearchCriteriaWithAgency) {
       // Replaces the cache so later getSearchCriteria calls return the new criteria.
       searchCriteria = event.searchCriteria

        // Keeps savedPolygon, the area button and the drawn polygon in step with the new criteria.
        if (getSearchCriteria().searchPolygon == null) {
            savedPolygon = null
            searchAreaButton!!.visibility = View.GONE
        } else {
            savedPolygon = getSearchCriteria().searchPolygon
            searchAreaButton!!.visibility = View.VISIBLE
            mapFragment.drawSearchPolygon()
        }
    }

    // ─── Map camera idle ─────────────────────────────────────────────────────

    override fun onCameraIdle() {
        // The camera is synced on every idle, but a search runs only after a pin tap set
        // searchPending.
        mapFragment.syncCameraFromMap()
        if (searchPending) {
            searchPending = false
            viewModel.resetCounts()
            loadMore()
        }
    }

    // ─── Scroll position → map pin ───────────────────────────────────────────

    override fun onPositionChanged(pos: Int) {
        // Positions the adapter cannot resolve are ignored.
        val sr: BaseSearchResult = resultsAdapter!!.getResult(pos) ?: return
        val ids = ArrayList<String>()
        when (sr) {
            is ListingSearchResult -> {
                // A grouped listing (groupId above 0) selects every listing number in the group,
                // otherwise only its own. Example: groupId 7 with listingNumbers [A, B] gives ids
                // [A, B].
                if (sr.groupId != null && sr.groupId!! > 0)
                    ids.addAll(sr.listingNumbers!!)
                else
                    ids.add(sr.listingNumber)

                SeenListingsCache.instance.addListingNumber(sr.listingNumber)
            }

            is DevelopmentSearchResult -> {
                // Development ids are matched as strings, so the number is converted before
                // lookup.
                ids.add("" + sr.developmentId)

                // Developments are recorded in the same seen cache as listings.
                SeenListingsCache.instance.addListingNumber(sr.developmentId)
            }
        }
        mapFragment.selectMarkerByIdentifiers(ids)
    }

    /**
     * Called by the tracker to bring the reported item into view.
     */
    override fun onItemVisible(pos: Int) {
        resultsRecycler!!.smoothScrollToPosition(pos)
    }

    override fun observeViewModel() {
        val viewModel: MapSearchViewModel3 = this.viewModel

        // Each observer is bound to this activity's lifecycle, so updates stop when it is
        // destroyed.
        viewModel.getPrepareState().observe(this) { resource ->
            this.handleResource(resource) { this.onPrepare() }
        }

        viewModel.getDeepLinkState().observe(
            this
        ) { resource ->
            this.handleResource(resource) { this.onDeepLinkHandled() }
        }

        viewModel.getMapReloadState().observe(this) { resource ->
            this.handleResource(resource) { this.onMapReloaded() }
        }

        viewModel.getSearchSettledState().observe(this) { resource ->
            this.handleResource(resource) { this.onSearchSettled() }
        }

        viewModel.getMapReadyState().observe(this) { resource ->
            this.handleResource(resource) { this.onMapReady() }
        }

        viewModel.getClearSelectionState().observe(
            this
        ) { resource ->
            this.handleResource(
                resource,
                { this.clearMapSelection() }
            )
        }

        viewModel.getRefreshState().observe(this) { resource ->
            this.handleResource(resource) { this.refreshMapSearch() }
        }

        viewModel.getDevelopmentSelected().observe(
            this
        ) { (development, flag1, flag2) ->
            this.onDevelopmentSelected(
                development,
                flag1,
                flag2
            )
        }

        viewModel.getListingNotAvailable()
            .observe(this) { msg: ListingNotAvailable? ->
                this.showListingNotAvailable(
                    msg!!
                )
            }

        viewModel.getMapSearchEvents().observe(this) { event: MapSearchViewModel3.MapSearchEvent ->
            this.handleMapSearchEvent(
                event
            )
        }

        viewModel.getSearchAreaChanges().observe(this) { (type, payload) ->
            this.onSearchAreasChanged(
                type, payload
            )
        }

        viewModel.getDeveloperSummaryChanges().observe(this) { (type, payload) ->
            this.onDeveloperSummariesChanged(
                type, payload
            )
        }

        viewModel.getDevelopmentSummaryChanges().observe(this) { (type, payload) ->
            this.onDevelopmentSummariesChanged(
                type,
                payload
            )
        }

        viewModel.getSearchResults().observe(this) { searchResult: List<BaseSearchResult>? ->
            this.showSearchResults(
                searchResult
            )
        }

        viewModel.getSelectedSearchResult().observe(this) { searchResult: BaseSearchResult? ->
            this.showSearchResult(
                searchResult
            )
        }

        // Throws on a null message; the current map bounds travel with each message.
        viewModel.getStatusMessages().observe(this) { message ->
            this.dispatchResultValue(
                message!!,
                this.currentMapBoundsPoints()
            )
        }

    }

    /**
     * Appends results; null or empty lists leave the adapter unchanged.
     */
    fun showSearchResults(results: List<BaseSearchResult>?) {
        if (results != null && !results.isEmpty()) {
            resultsAdapter!!.addResults(results)
        }
    }

    private fun handleMapSearchEvent(messages: MapSearchViewModel3.MapSearchEvent) {
        throw NullPointerException()
    }

    /**
     * Pins the selected result. When its search type differs from the current criteria, the list
     * is replaced by this single result, made visible and the map search reloaded.
     */
    fun showSearchResult(result: BaseSearchResult?): Unit {
        if (result != null) {
            resultsAdapter!!.setPinnedResult(result)

            if (result.getSearchType() != getSearchCriteria().searchType) {
                resultsAdapter!!.clear()
                resultsAdapter!!.addResult(result)
                resultsRecycler!!.visibility = View.VISIBLE
                refreshMapSearch()
            }
        }
    }

    /**
     * Looked up on every access; the cast throws if no fragment is attached under that id.
     */
    override val mapFragment: MapSearchFragment get() {
       return supportFragmentManager.findFragmentById(ViewIds.mapFragment) as MapSearchFragment
    }
}
