/*
 * Runs a phone screen that pairs a map fragment with a horizontal strip of search results, both
 * driven by one SearchCriteria taken from the launching intent. onCreate stores the criteria,
 * builds the strip and hands the criteria to the view model, whose LiveData streams fill the
 * adapter and refresh or reload the map. A pin tap moves the camera, clears the strip, loads that
 * pin's detail and flags a search that onCameraIdle runs once the camera settles. Scrolling the
 * strip reports positions back through ScrollPositionTracker so the matching markers are
 * highlighted, and a tap on empty map clears everything again.
 */
package com.seltazo.view.impl

import app.adapters.SearchResultsAdapter2
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.seltazo.R
import com.seltazo.core.managers.LinearLayoutManagerWithSmoothScroller
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.map.IListingMapPin
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.DevelopmentSearchResult
import com.seltazo.core.models.searchResults.ListingSearchResult
import com.seltazo.view.impl.map.MapSearchFragment2
import com.seltazo.view.impl.map.MappedResultsFragment
import contracts.ListingActionListener
import app.ui.binding.SearchResultsBinding
import app.ui.binding.ToolbarFrameBinding
import org.greenrobot.eventbus.Subscribe
import app.search4.FavouriteUpdatedEvent
import app.search4.SearchCriteriaWithAgency
import app.viewmodel3.MapViewModelFactory
import paging.ScrollPositionTracker
import app.util.ProviderRegistry
import services.SearchCriteriaManager
import app.core.SeenListingsCache
import app.search2.SearchResultsViewModel

@SuppressLint("NonConstantResourceId")
class PhoneMappedResultsActivity : ViewModelActivity<SearchResultsViewModel, SearchResultsBinding>(), MapSearchFragment2.IMapFragmentListener,
        ScrollPositionTracker.PositionListener, ListingActionListener {
    /**
     * Must be assigned before createViewModel runs, or reading this lateinit property throws.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory
    private var adapter: SearchResultsAdapter2? = null
    private var scrollListener: ScrollPositionTracker? = null
    /**
     * Set by a pin tap and cleared on the next onCameraIdle, so exactly one loadMore follows each
     * pin tap, after the camera move ends.
     */
    private var pendingSearch: Boolean = false
    private var restoredFromState = false
    /**
     * Filled at the start of onCreate; getSearchCriteria throws if it is read earlier.
     */
    private var searchCriteria: SearchCriteria? = null

    override fun getScreenName(): String = "PhoneMappedResultsActivity"

    /**
     * Looked up on every access, so it is null whenever mapFrame holds no MappedResultsFragment.
     */
    private val mapFragment: MappedResultsFragment?
        get() = supportFragmentManager.findFragmentById(R.id.mapFrame) as MappedResultsFragment?

    override fun getSearchCriteria(): SearchCriteria {
        return searchCriteria!!
    }

    override fun onItemVisible(position: Int) {
        binding.resultsList.smoothScrollToPosition(position)
    }

    /**
     * Called by ScrollPositionTracker when the strip settles on a new position; a position with no
     * result does nothing.
     */
    override fun onPositionChanged(position: Int) {
        val result = adapter!!.getResult(position)
        if (result != null) {
            val listingNumbers: MutableList<String> = ArrayList()
            when (result) {
                is ListingSearchResult -> {
                    // A grouped listing highlights every listing of its group
                    val groupingNumberLong = result.groupId
                    // For example groupId 7 selects every grouped listing number, while groupId 0,
                    // a negative id or null selects only this listing's own number.
                    if (groupingNumberLong != null) {
                        if (groupingNumberLong > 0) {
                            listingNumbers.addAll(result.getGroupedListingNumbers()!!)
                        } else {
                            listingNumbers.add(result.listingNumber)
                        }
                    } else {
                        listingNumbers.add(result.listingNumber)
                    }
                    SeenListingsCache.instance.addListingNumber(result.listingNumber)
                }
                is DevelopmentSearchResult -> {
                    val developmentId = result.developmentId
                    // Markers for developments are matched by the id as text, while the seen cache
                    // receives the id itself.
                    listingNumbers.add(developmentId.toString())
                    SeenListingsCache.instance.addListingNumber(developmentId)
                }
            }
            // Markers are selected only when the map fragment exists and isInLayout is true.
            if (mapFragment != null && mapFragment!!.isInLayout) {
                mapFragment!!.selectMarkerByIdentifiers(listingNumbers)
            }
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManagerWithSmoothScroller(this, RecyclerView.HORIZONTAL, false)
        // Passing this as the listener routes position changes to onPositionChanged.
        scrollListener = ScrollPositionTracker(layoutManager, this)
        adapter = SearchResultsAdapter2(this, getSearchCriteria())
        binding.resultsList.layoutManager = layoutManager
        binding.resultsList.adapter = adapter
        // Stays hidden until a pin tap shows it; a map tap hides it again.
        binding.resultsList.visibility = View.GONE
        binding.resultsList.addOnScrollListener(scrollListener!!)
    }

    /**
     * A null or empty list leaves the adapter untouched; clearing old results happens only in
     * onMapPinClicked and onMapClicked.
     */
    override fun showResults(results: List<BaseSearchResult>?) {
        if (!results.isNullOrEmpty()) {
            adapter!!.addResults(results)
        }
    }

    private fun showSaveButton(canSave: Boolean) {
        if (canSave) {
            binding.toolbarLayout.saveSearchButton.visibility = View.VISIBLE
        } else {
            binding.toolbarLayout.saveSearchButton.visibility = View.GONE
        }
    }

    private fun showDescription(searchCriteria: SearchCriteria) {
        binding.descriptionText.text = searchCriteria.descriptionString
    }

    /**
     * The pin detail is handed to setPinnedResult, separately from the list added by showResults.
     */
    override fun showResult(result: BaseSearchResult?) {
        if (result != null) {
            adapter!!.setPinnedResult(result)
        }
    }

    @Subscribe
    fun onSearchCriteriaChanged(event: SearchCriteriaWithAgency) {
        showDescription(event.searchCriteria)
    }

    /**
     * Null when the fragment has no map bounds; throws if the map fragment is absent.
     */
    override fun getMapPoints() = mapFragment!!.mapBounds?.points

    override fun inflateBinding(inflater: LayoutInflater): SearchResultsBinding = SearchResultsBinding.inflate(inflater)

    override fun getBottomNavigationItemId() = -3

    override fun getDefaultMode() = R.layout.ac_up_phone_map_results

    override fun createViewModel(): SearchResultsViewModel {
        val viewModelProvider = ViewModelProvider(this, viewModelProviderFactory)
        return viewModelProvider.get(SearchResultsViewModel::class.java)
    }

    override fun observeViewModel() {
        with (viewModel) {

            // Each stream is tied to this activity's lifecycle, so updates arrive only while it is
            // started.
            resultsLiveData.observe(this@PhoneMappedResultsActivity) {
                showResults(it as List<BaseSearchResult>?)
            }

            pinDetailLiveData.observe(this@PhoneMappedResultsActivity) {
                showResult(it as BaseSearchResult?)
            }

            loadingLiveData.observe(this@PhoneMappedResultsActivity) {
                // A loading update refreshes the existing markers, while a completion update below
                // reloads the map's results.
                handleResource(it!!) {
                    updateMapMarkers()
                }
            }

            completionLiveData.observe(this@PhoneMappedResultsActivity) {
                handleResource(it!!) {
                    reloadMapResults()
                }
            }

            // The value is dispatched only when the map can report its points; otherwise it is
            // dropped.
            searchResults.observe(this@PhoneMappedResultsActivity) { favouriteListing ->
                getMapPoints()?.let { points ->
                    dispatchResultValue(favouriteListing!!, points)
                }

            }
        }
    }

    override fun reloadMapResults() {
        mapFragment!!.reloadResults()
    }

    override fun updateMapMarkers() {
        mapFragment!!.refreshMarkers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so getSearchCriteria already has a value for anything the
        // base class calls during its setup; a missing extra throws here.
        searchCriteria = intent.extras!!.getParcelable<Parcelable>("SearchCriteria")!! as SearchCriteria
        super.onCreate(savedInstanceState)
        // Records whether the activity was recreated from saved state.
        restoredFromState = savedInstanceState != null
        setSupportActionBar(binding.toolbarLayout.toolbar)
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.vector_back_button)
        binding.toolbarLayout.searchBar.visibility = View.GONE
        setupRecyclerView()
        // Must follow setupRecyclerView, since the adapter is built from the same criteria the
        // view model searches with.
        viewModel.setSearchCriteria(getSearchCriteria())
    }

    override fun onAttachFragment(fragment: Fragment) {
        // The map fragment gets the intent's SearchCriteria as its arguments, so it works from the
        // same criteria as this activity.
        if (fragment is MappedResultsFragment) {
            fragment.arguments = Bundle().apply {
                putParcelable("SearchCriteria", intent.extras!!.getParcelable<Parcelable>("SearchCriteria"))
            }
        }
        super.onAttachFragment(fragment)
    }

    override fun onPause() {
        super.onPause()
        // Removed here and set again in onResume, so taps reach onSaveSearchClicked only while the
        // activity is resumed.
        binding.toolbarLayout.saveSearchButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Reuses the event handler to refresh the description text from the current criteria on
        // every resume.
        onSearchCriteriaChanged(SearchCriteriaWithAgency(getSearchCriteria()))
        binding.toolbarLayout.saveSearchButton.setOnClickListener(View.OnClickListener { view: View -> onSaveSearchClicked(view) })
    }

    override val isMapEnabled: Boolean get() {
        return false
    }

    /**
     * Runs a fresh view model search with the unchanged criteria; called from onCameraIdle after a
     * pin tap.
     */
    override fun loadMore() {
        viewModel.search(getSearchCriteria())
    }

    override fun onStart() {
        super.onStart()
        binding.appBarLayout.setExpanded(true)
        // The save button shows only when the manager reports a new search; a null answer throws.
        showSaveButton(SearchCriteriaManager.instance.isNewSearch(getSearchCriteria())!!)
    }

    /**
     * Undoes a pin selection: markers and map controls return, the strip is emptied, reset and
     * hidden, and the view model state is reset. Returning true marks the tap as handled.
     */
    override fun onMapClicked(): Boolean {
        if (mapFragment != null) {
            mapFragment!!.clearSelectedMarker()
            mapFragment!!.setControlsVisible(true)
        }
        adapter!!.clear()
        scrollListener!!.reset()
        binding.resultsList.visibility = View.GONE
        viewModel.reset()
        return true
    }

    override fun onCameraIdle() {
        mapFragment!!.syncCameraFromMap()
        // Consumes the flag set by onMapPinClicked so the follow-up search starts only after the
        // camera has settled on the tapped pin.
        if (pendingSearch) {
            pendingSearch = false
            loadMore()
        }
    }

    override fun onMapPinClicked(listingMapPin: IListingMapPin?): Boolean {
        mapFragment!!.apply {
            // Keeps the current zoom and passes true as the last argument of moveToLocation; the
            // pin and its latLong must be non-null.
            moveToLocation(listingMapPin!!.latLong!!.latitude, listingMapPin.latLong!!.longitude, currentZoom(), true)
            selectMarkerByKey(listingMapPin.key)
        }
        pendingSearch = true
        adapter!!.clear()
        scrollListener!!.reset()
        // Reset before loadPinDetail so the detail request starts from an empty state, and map
        // controls are hidden while the strip is shown.
        viewModel.reset()
        viewModel.loadPinDetail(listingMapPin, getSearchCriteria().searchType)
        binding.resultsList.visibility = View.VISIBLE
        mapFragment!!.setControlsVisible(false)
        return true
    }

    override fun isTablet(): Boolean {
        return false
    }

    fun onSaveSearchClicked(view: View?) {
        val navigator = ProviderRegistry.provider
        // Builds a SearchCriteriaView for the current criteria and passes it with the tapped view;
        // a null view throws.
        navigator.saveSearch(this, getSearchCriteria(), SearchCriteriaView(this, getSearchCriteria()), view!!)
    }

    @Subscribe
    fun onFavouriteUpdatedEvent(event: FavouriteUpdatedEvent?) {
        // Rebinds every row so favourite markers reflect the change.
        adapter!!.notifyDataSetChanged()
    }

    companion object {
        fun start(context: Context, searchCriteria: SearchCriteria) {
            val i = Intent(context, PhoneMappedResultsActivity::class.java)
            // Uses the same "SearchCriteria" key that onCreate and onAttachFragment read back.
            i.putExtra("SearchCriteria", searchCriteria)
            context.startActivity(i)
        }
    }
}

// The screen's names for the views of its binding and of the included toolbar (save button first).
private val SearchResultsBinding.resultsList get() = list
private val SearchResultsBinding.appBarLayout get() = appBar
private val SearchResultsBinding.descriptionText get() = title
/**
 * The toolbar views used above, such as saveSearchButton and searchBar, are reached through this
 * property.
 */
private val SearchResultsBinding.toolbarLayout get() = emptyState
private val ToolbarFrameBinding.saveSearchButton get() = firstButton
private val ToolbarFrameBinding.searchBar get() = secondButton
