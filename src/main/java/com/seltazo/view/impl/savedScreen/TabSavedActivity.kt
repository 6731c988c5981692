/*
 * Runs a three-tab saved-items screen. Tab fragments sit in tabContentContainer, and the content
 * pane (contentContainer) holds a map, a listing detail, a not-available page or an info page.
 * EventBus subscribers and view-model LiveData observers decide which fragments to swap in.
 * showListingDetails only records the listing and asks the view model to fetch it; the result
 * comes back through observeViewModel into showListingDetail or showListingNotAvailable.
 * currentListing, currentPromotedType and the grouped-listing fields are shared by these paths and
 * survive recreation through the saved state. The tab listener is attached in onResume and removed
 * in onPause, so the tab that restoreState selects during onCreate does not run any tab handler.
 */
package com.seltazo.view.impl.savedScreen

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.listing.Listing
import com.seltazo.core.models.listing.ListingNotAvailable
import com.seltazo.core.models.map.IListingMapPin
import com.seltazo.view.impl.GroupedListingsFragment
import com.seltazo.view.impl.InfoPageFragment
import com.seltazo.view.impl.ListingFragment
import com.seltazo.view.impl.ListingNotAvailableFragment
import com.seltazo.view.impl.ViewModelActivity
import com.seltazo.view.impl.map.MapSearchFragment2
import com.seltazo.view.impl.map.ListingsMapFragment
import com.seltazo.view.impl.map.PagedListingsMapFragment
import fragments.Resettable
import app.ui.binding.TabsLayoutBinding
import events.GroupedListingsBackEvent
import app.search4.ListingClosedEvent
import app.search4.ListingPage
import app.search4.ListingSearchPosition
import app.search4.MapPinState
import app.viewmodel3.MapViewModelFactory
import navigation.PageChangeHost
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.resources.DrawableRes as DrawableIds
import app.resources.ResourceIds
import app.resources.ViewIds
import app.core.AppSessionObserver as ServiceLocator
import app.config.RemoteConfigImpl as AppSettingsHolder
import tabs.TabStyler
import app.util.MapPreferences
import app.util.TextFormatter2
import app.search2.SavedPropertiesViewModel
import datastate.ParameterFactory

@SuppressLint("NonConstantResourceId")
open class TabSavedActivity : ViewModelActivity<SavedPropertiesViewModel, TabsLayoutBinding>(), MapSearchFragment2.IMapFragmentListener, PageChangeHost {

    /**
     * Must be assigned before createViewModel runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory
    override val navigationItemIndex: Int
        get() = 3
    override fun getDefaultMode(): Int = 0
    override val isSearchResultsPage: Boolean
        get() = true
    /**
     * Holds the last value from the saved-property-check LiveData. onResume treats it as a
     * one-shot trigger and clears it after refreshing the saved listings.
     */
    private var viewCreated: Boolean = false
    /**
     * Number of the listing whose detail is shown or being fetched. Null or blank means the
     * content pane should show the favourites map.
     */
    private var currentListing: String? = null
    private var currentPromotedType: Int = 0
    /**
     * Set only by restoreState. It is consumed once by showListingDetail and then reset to false.
     */
    private var youtubeFullscreen: Boolean = false
    /**
     * groupedListings and groupedId together describe the grouped view. They count only when the
     * list is non-empty and the id is positive (see hasGroupedListings).
     */
    private var groupedListings: ArrayList<String>? = null
    private var groupedId: Int? = null
    /**
     * Login state recorded at the last saved-listings refresh in onResume. A change from false to
     * logged-in triggers a map reload.
     */
    private var lastSubscriptionState = false
    /**
     * Both tracking flags start true on a fresh launch and are carried across recreation via the
     * saved state.
     */
    private var mustTrackSavedProperties = false
    private var mustTrackSavedSearches = false
    /**
     * A new listener is built on every onResume.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun showsDefaultLabel(): Boolean {
        return false
    }

    override val isMapEnabled: Boolean get() {
        return false
    }

    /**
     * Prefers the view model's criteria once it exists. Before that it falls back to the intent
     * extra, or to SearchCriteria(1) when the extra is absent.
     */
    override fun getSearchCriteria(): SearchCriteria {
        return if (isViewModelSet) {
            val viewModel = viewModel as SavedPropertiesViewModel?
            viewModel!!.searchCriteria
        } else {
            val publicAreaExtra = intent.getParcelableExtra<SearchCriteria>("SearchCriteria")
            publicAreaExtra ?: SearchCriteria(1)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): TabsLayoutBinding {
        return TabsLayoutBinding.inflate(inflater)
    }

    /**
     * Forwards camera-idle to whichever map fragments are currently registered by tag; either one
     * may be absent.
     */
    override fun onCameraIdle() {
        val mapFragment = findMapFavouritesFragment()
        mapFragment?.syncCameraFromMap()
        val enquiryMapFragment = findEnquiriesMapFragment()
        enquiryMapFragment?.syncCameraFromMap()
    }

    override fun createViewModel(): SavedPropertiesViewModel {
        return ViewModelProvider(this, viewModelProviderFactory).get(SavedPropertiesViewModel::class.java)
    }

    /**
     * Each observer casts its payload to the expected type. The not-found and loading streams both
     * pass showPropertyAlerts as the callback to handleResource.
     */
    override fun observeViewModel() {
        (viewModel as SavedPropertiesViewModel).getSavedPropertyCheckLiveData().observe(this) { viewCreated -> (viewCreated as Boolean?)?.apply { onViewCreatedChanged(this) } }
        (viewModel as SavedPropertiesViewModel).getSinglePropertyLiveData().observe(this) { listing -> showListingDetail(listing as Listing) }
        (viewModel as SavedPropertiesViewModel).getSavedPropertiesLiveData().observe(this) { listingNotAvailable -> showListingNotAvailable(listingNotAvailable as ListingNotAvailable) }
        (viewModel as SavedPropertiesViewModel).getNotFoundLiveData().observe(this) { d -> handleResource(d as ParameterFactory<*>) { showPropertyAlerts() } }
        (viewModel as SavedPropertiesViewModel).getLoadingLiveData().observe(this) { d -> handleResource(d as ParameterFactory<*>) { showPropertyAlerts() }
        }
    }

    /**
     * Builds the tab fragments and picks the content pane once the view is reported ready. Tab
     * fragments are created only when none are registered and no grouped view is pending, so
     * fragments restored by the fragment manager are not duplicated.
     */
    open fun onViewCreatedChanged(viewCreated: Boolean) {
        this.viewCreated = viewCreated
        if (this.viewCreated) {
            val listingsFragment = findSavedListingsFragment()
            val searchesFragment = findSavedSearchesFragment()
            val enquiriesFragment = findSavedFragment()
            if (searchesFragment == null && listingsFragment == null && enquiriesFragment == null && !hasGroupedListings()) {
                val listingsFrag = SavedPropertiesFragment()
                val searchesFrag = SavedSearchesFragment.newInstance()
                val enquiriesFrag = EnquiredPropertiesFragment.newInstance()
                val isLoginEnabled = AppSettingsHolder.getInstance().isEnableSignIn
                // With sign-in disabled, the enquiries fragment is not added to the container.
                if (!isLoginEnabled) {
                    supportFragmentManager.beginTransaction()
                        .add(ViewIds.tabContentContainer, listingsFrag, SavedPropertiesFragment::class.java.name)
                        .add(ViewIds.tabContentContainer, searchesFrag, SavedSearchesFragment::class.java.name)
                        .hide(searchesFrag)
                        .hide(enquiriesFrag)
                        .commit()
                } else {
                    supportFragmentManager.beginTransaction()
                        .add(ViewIds.tabContentContainer, listingsFrag, SavedPropertiesFragment::class.java.name)
                        .add(ViewIds.tabContentContainer, searchesFrag, SavedSearchesFragment::class.java.name)
                        .add(ViewIds.tabContentContainer, enquiriesFrag, EnquiredPropertiesFragment::class.java.name)
                        .hide(searchesFrag)
                        .hide(enquiriesFrag)
                        .commit()
                }
            }
            // If a listing was open (for example after recreation) but its fragment is gone, it is
            // fetched again. Otherwise a favourites map is created if one isn't registered.
            if (!TextFormatter2.isBlankText(currentListing)) {
                val listingFragment = findListingFragment()
                if (listingFragment == null) {
                    showListingDetails(currentListing, currentPromotedType)
                }
            } else {
                val mapFragment = findMapFavouritesFragment()
                if (mapFragment == null) {
                    val mapFavouritesFragment = ListingsMapFragment()
                    // Because of its tag, replaceFragment also puts this map on the back stack.
                    replaceFragment(mapFavouritesFragment, ListingsMapFragment::class.java.name, false)
                }
            }
        }
    }

    override fun onMapPinClicked(listingMapPin: IListingMapPin?): Boolean {
        return false
    }

    /**
     * When a listing detail is open, the pin's coordinates and zoom 16 are stored in
     * MapPreferences, and the favourites map is shown with the pin as its argument. That path
     * requires the pin to have latLong and a ListingsMapFragment to be registered. Otherwise the
     * existing map just focuses the pin.
     */
    @Subscribe
    fun locationClicked(event: MapPinState) {
        val detailFragment = findPropertyDetailFragment()
        if (detailFragment != null) {
            MapPreferences.saveLocation(event.mapPin.latLong!!.latitude, event.mapPin.latLong!!.longitude)
            MapPreferences.saveZoomLevel(16f)
            val bundle = Bundle()
            bundle.putParcelable("MapSearchFragment.MARKER_HOLDER", event.mapPin)
            showMapFavourites(bundle)
        } else {
            val mapSearchFragment = findMapFragment()
            mapSearchFragment?.focusOnPin(event.mapPin)
        }
    }

    /**
     * Passing true switches the toolbar into listing mode (back arrow, hidden toolbar content).
     */
    open fun showListingNotAvailable(listing: ListingNotAvailable) {
        val searchCriteria = listing.searchCriteriaForListing
        val listingFragment = ListingNotAvailableFragment.newInstance(listing, searchCriteria)
        replaceFragment(listingFragment, ListingNotAvailableFragment::class.java.name, true)
    }

    /**
     * Agency info is copied into the criteria before the fragment is built. The contact bar is
     * attached directly to the new instance right after the replace is queued.
     */
    open fun showListingDetail(listing: Listing) {
        val searchCriteria = listing.searchCriteriaForListing
        searchCriteria.setAgencyInfo(listing.agencyId, listing.agencyName)
        val listingFragment = ListingFragment.newInstance(listing, currentPromotedType, false, null, searchCriteria)
        replaceFragment(listingFragment, ListingFragment::class.java.name, true)
        listingFragment.attachListingContactBar(binding.listingContactBar.contactBar)
        if (youtubeFullscreen) {
            listingFragment.markPresenterReady()
            youtubeFullscreen = false
        }
    }

    /**
     * Applies to platform fragments: every attached fragment that is Resettable is reset on each
     * attach.
     */
    override fun onAttachFragment(fragment: android.app.Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is Resettable) {
            fragment.reset()
        }
    }

    /**
     * While a listing detail is open, back never leaves the screen. If media is loaded it
     * refreshes the media; otherwise it re-applies the current tab, which returns tab 0 to the
     * favourites map and tab 2 to the enquiries map. Without a detail, the whole back stack is
     * popped first so the map entries do not absorb the press.
     */
    override fun onBackPressed() {
        val listingFragment = findListingFragment()
        if (listingFragment != null) {
            if (listingFragment.isMediaLoaded) {
                listingFragment.refreshMedia()
            } else {
                handleTabSelection(binding.tabLayout.selectedTabPosition)
            }
            return
        }
        while (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
        }
        super.onBackPressed()
    }

    /**
     * Tabs must exist before restoreState selects one by index. The view model must already be set
     * here, because it receives the intent criteria, or SearchCriteria(1) when the extra is
     * missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        setupTabs()
        restoreState(savedInstanceState)
        val searchCriteria = intent.getParcelableExtra<SearchCriteria>("SearchCriteria")
        val viewModel = viewModel as SavedPropertiesViewModel?
        viewModel!!.updateSearchCriteria(searchCriteria ?: SearchCriteria(1))
    }

    /**
     * groupedId takes the request's totalCount. showGroupedListings does nothing unless the list
     * is non-empty and the count is positive.
     */
    @Subscribe
    fun onGroupedListingView(request: ListingPage) {
        groupedListings = request.listings as ArrayList<String>
        groupedId = request.totalCount
        showGroupedListings()
    }

    /**
     * Removes the grouped fragment if present and clears the grouped state. It then re-applies the
     * selected tab so the hidden tab fragments are shown again.
     */
    @Subscribe
    fun onGroupedListingsBack(run: GroupedListingsBackEvent) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val currentSearchFragment = findGroupedListingsFragment()
        if (currentSearchFragment != null) {
            fragmentTransaction.remove(currentSearchFragment)
        }
        fragmentTransaction.commit()
        groupedListings = null
        groupedId = null
        handleTabSelection(binding.tabLayout.selectedTabPosition)
    }

    /**
     * Ignores the request when the same listing number is already open; for example, with "A"
     * shown, a request for "A" does nothing. The request's position is passed on as the promoted
     * type.
     */
    @Subscribe
    fun onMapResultsOpenListing(request: ListingSearchPosition) {
        val listingFragment = findListingFragment()
        if (listingFragment == null || listingFragment.listingNumber != request.listingNumber) {
            val mapFragment = findMapFragment()
            mapFragment?.closeInfoWindow()
            showListingDetails(request.listingNumber, request.position)
        }
    }

    /**
     * Pairs with setupTabListener in onResume, so exactly one tab listener is active while the
     * screen is resumed.
     */
    override fun onPause() {
        super.onPause()
        binding.tabLayout.clearOnTabSelectedListeners()
    }

    /**
     * The first branch refreshes saved listings once per view-ready signal. Because
     * lastSubscriptionState changes only there, the map reload below repeats on every resume while
     * that state stays false and the user is logged in.
     */
    override fun onResume() {
        super.onResume()

        setupTabListener()
        val enquiredFragment = findSavedListingsFragment()
        if (viewCreated && enquiredFragment != null) {
            viewCreated = false
            enquiredFragment!!.onRefreshRequested()
            lastSubscriptionState = ServiceLocator.instance.sessionStore.isLoggedIn()
        }
        // Reload the maps when the session state turned on after the last refresh
        if (!lastSubscriptionState && ServiceLocator.instance.sessionStore.isLoggedIn()) {
            val mapFragment = findMapFavouritesFragment()
            mapFragment?.reloadResults()
            val enquiryMapFragment = findEnquiriesMapFragment()
            enquiryMapFragment?.reloadResults()
        }
    }

    /**
     * Grouped state is written only when valid. restoreState reads a missing GROUPED_ID as 0 and
     * turns it back into null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(CURRENT_LISTING, currentListing)
        outState.putInt(CURRENT_LISTING_PROMOTED_TYPE, currentPromotedType)
        outState.putInt(TAB_POSITION, binding.tabLayout.selectedTabPosition)
        outState.putBoolean(MUST_TRACK_SAVED_PROPERTIES, mustTrackSavedProperties)
        outState.putBoolean(MUST_TRACK_SAVED_SEARCHES, mustTrackSavedSearches)
        if (hasGroupedListings()) {
            outState.putStringArrayList(GROUPED_LISTINGS, groupedListings)
            // hasGroupedListings has already checked that groupedId is non-null and positive.
            outState.putInt(GROUPED_ID, groupedId!!)
        }
    }

    override fun onStart() {
        super.onStart()
        binding.appBarLayout.setExpanded(true)
    }

    /**
     * Shows the info page without changing the toolbar. It is skipped if an InfoPageFragment is
     * already registered, per replaceFragment.
     */
    open fun showPropertyAlerts() {
        val infoPageFragment = InfoPageFragment()
        replaceFragment(infoPageFragment, InfoPageFragment::class.java.name, false)
    }

    /**
     * Replaces the content pane unless a fragment with the same tag exists; ListingFragment is
     * exempt so one listing can replace another. Only the two map fragment types are added to the
     * back stack, which onBackPressed pops. commit is scheduled rather than immediate, so lookups
     * made right after it may still see the previous fragment.
     */
    private fun replaceFragment(newFragment: Fragment, name: String, showInListingsFragment: Boolean) {
        if (supportFragmentManager.findFragmentByTag(name) != null && name != ListingFragment::class.java.name) {
            return
        }

        if (isFinishing || isActivityUnusable) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = transaction.replace(ViewIds.contentContainer, newFragment, name)
        if (name == ListingsMapFragment::class.java.name || name == PagedListingsMapFragment::class.java.name) {
            fragment.addToBackStack(name)
        }
        fragment.commit()
        if (showInListingsFragment) {
            showListingToolbar()
        }
    }

    /**
     * Each lookup uses the class name as the tag, matching the tags used on add and replace.
     * findMapFragment and findMapFavouritesFragment resolve the same tag, as do
     * findPropertyDetailFragment and findListingFragment.
     */
    private fun findGroupedListingsFragment(): GroupedListingsFragment? {
        return supportFragmentManager.findFragmentByTag(GroupedListingsFragment::class.java.name) as GroupedListingsFragment?
    }

    private fun findMapFavouritesFragment(): ListingsMapFragment? {
        return supportFragmentManager.findFragmentByTag(ListingsMapFragment::class.java.name) as ListingsMapFragment?
    }

    private fun findMapFragment(): ListingsMapFragment? {
        return supportFragmentManager.findFragmentByTag(ListingsMapFragment::class.java.name) as ListingsMapFragment?
    }

    private fun findSavedFragment(): EnquiredPropertiesFragment? {
        return supportFragmentManager.findFragmentByTag(EnquiredPropertiesFragment::class.java.name) as EnquiredPropertiesFragment?
    }

    private fun findEnquiriesMapFragment(): PagedListingsMapFragment? {
        return supportFragmentManager.findFragmentByTag(PagedListingsMapFragment::class.java.name) as PagedListingsMapFragment?
    }

    private fun findSavedListingsFragment(): SavedPropertiesFragment? {
        return supportFragmentManager.findFragmentByTag(SavedPropertiesFragment::class.java.name) as SavedPropertiesFragment?
    }

    private fun findSavedSearchesFragment(): SavedSearchesFragment? {
        return supportFragmentManager.findFragmentByTag(SavedSearchesFragment::class.java.name) as SavedSearchesFragment?
    }

    private fun findPropertyDetailFragment(): ListingFragment? {
        return supportFragmentManager.findFragmentByTag(ListingFragment::class.java.name) as ListingFragment?
    }

    /**
     * Tab 0 shows saved listings, hides the other two and records a screen view. It then switches
     * the content pane to the favourites map, which requires a ListingsMapFragment to already be
     * registered.
     */
    private fun showListingsTab() {
        if (isFinishing || isActivityUnusable) {
            return
        }
        val savedSearchesFragment = findSavedSearchesFragment()
        val savedListingsFragment = findSavedListingsFragment()
        val enquiredFragment = findSavedFragment()
        savedListingsFragment?.trackScreenView()
        val transaction = supportFragmentManager.beginTransaction()
        if (savedSearchesFragment != null) {
            transaction.hide(savedSearchesFragment)
        }
        if (enquiredFragment != null) {
            transaction.hide(enquiredFragment)
        }
        if (savedListingsFragment != null) {
            transaction.show(savedListingsFragment)
        }
        transaction.commit()
        showMapFavourites(null)
    }

    /**
     * Tab 2 shows the enquiries list and reloads it. showEnquiriesMap runs even when the list
     * toggle is skipped; its fragment step checks isFinishing itself and creates a
     * PagedListingsMapFragment if none is registered.
     */
    private fun showMapTab() {
        if (!isFinishing && !isActivityUnusable) {
            val savedSearchesFragment = findSavedSearchesFragment()
            val savedListingsFragment = findSavedListingsFragment()
            val enquiredFragment = findSavedFragment()
            val transaction = supportFragmentManager.beginTransaction()
            if (savedSearchesFragment != null) {
                transaction.hide(savedSearchesFragment)
            }
            if (enquiredFragment != null) {
                transaction.show(enquiredFragment)
                enquiredFragment.reload()
            }
            if (savedListingsFragment != null) {
                transaction.hide(savedListingsFragment)
            }
            transaction.commit()
        }
        showEnquiriesMap()
    }

    /**
     * Tab 1 leaves the content pane alone. Clearing currentListing and the grouped state means a
     * later recreation reopens neither the detail nor the grouped view.
     */
    private fun showSavedSearchesTab() {
        if (isFinishing || isActivityUnusable) {
            return
        }
        val savedSearchesFragment = findSavedSearchesFragment()
        val savedListingsFragment = findSavedListingsFragment()
        val enquiredFragment = findSavedFragment()
        val transaction = supportFragmentManager.beginTransaction()
        if (savedSearchesFragment != null) {
            transaction.show(savedSearchesFragment)
        }
        if (savedListingsFragment != null) {
            transaction.hide(savedListingsFragment)
        }
        if (enquiredFragment != null) {
            transaction.hide(enquiredFragment)
        }
        transaction.commit()
        savedSearchesFragment?.reset()
        savedSearchesFragment?.let { it.tryTrackScreen(it.getScreenName()) }
        currentListing = null
        groupedListings = null
        groupedId = null
    }

    /**
     * Hides all three tab fragments and overlays the grouped list in the same container;
     * onGroupedListingsBack undoes this.
     */
    private fun showGroupedListings() {
        if (isFinishing || isActivityUnusable || !hasGroupedListings()) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        val savedListingsFragment = findSavedListingsFragment()
        val enquiredFragment = findSavedFragment()
        val searchesFragment = findSavedSearchesFragment()
        val fragments = listOf<Fragment?>(
            savedListingsFragment,
            enquiredFragment,
            searchesFragment
        )
        for (fragment in fragments) {
            if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        val groupedListingsFragment = GroupedListingsFragment.newInstance(
            groupedListings, groupedId!!, true, PageDetails(), SearchCriteria(1)
        )
        transaction.add(ViewIds.tabContentContainer, groupedListingsFragment, GroupedListingsFragment::class.java.name)
        transaction.commit()
    }

    /**
     * Positions follow the order tabs are added in setupTabs; any other position is ignored.
     */
    private fun handleTabSelection(tabSelection: Int) {
        when (tabSelection) {
            0 -> showListingsTab()
            1 -> showSavedSearchesTab()
            2 -> showMapTab()
        }
    }

    /**
     * Example: a list of one listing with an id of 0 gives false, so the grouped view is neither
     * shown nor saved.
     */
    private fun hasGroupedListings(): Boolean {
        return groupedListings != null &&
                groupedListings!!.size > 0 &&
                groupedId != null &&
                groupedId!! > 0
    }

    /**
     * Resets listing state, restores the normal toolbar, hides the contact bar, swaps in the
     * enquiries map and posts ListingClosedEvent.
     */
    private fun showEnquiriesMap() {
        currentListing = null
        currentPromotedType = 0
        binding.toolbarLayout.toolbarContent.setVisibility(View.VISIBLE)
        binding.toolbarLayout.toolbar.setNavigationIcon(null)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(null)
        if (binding.listingContactBar.contactBar.getVisibility() == View.VISIBLE) {
            binding.listingContactBar.contactBar.setVisibility(View.GONE)
        }
        val mapFragment = findEnquiriesMapFragment()
        showEnquiriesMapFragment(mapFragment, PagedListingsMapFragment::class.java.name)
        EventBus.getDefault().post(ListingClosedEvent())
    }

    /**
     * Same reset as showEnquiriesMap, but the favourites map must already be registered. A
     * non-null bundle replaces that fragment's arguments before it is shown again.
     */
    private fun showMapFavourites(data: Bundle?) {
        currentListing = null
        currentPromotedType = 0
        binding.toolbarLayout.toolbarContent.setVisibility(View.VISIBLE)
        binding.toolbarLayout.toolbar.setNavigationIcon(null)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(null)
        if (binding.listingContactBar.contactBar.getVisibility() == View.VISIBLE) {
            binding.listingContactBar.contactBar.setVisibility(View.GONE)
        }
        val mapFragment = findMapFavouritesFragment()
        if (data != null) {
            mapFragment!!.arguments = data
        }

        showMapFavouritesFragment(mapFragment, ListingsMapFragment::class.java.name)
        EventBus.getDefault().post(ListingClosedEvent())
    }

    /**
     * Reuses the registered instance when one exists; otherwise it creates a new one.
     */
    private fun showEnquiriesMapFragment(fragment: PagedListingsMapFragment?, name: String) {
        if (isFinishing) {
            return
        }
        val fragmentToShow = fragment ?: PagedListingsMapFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(ViewIds.contentContainer, fragmentToShow, name)
            .commit()
    }

    private fun showMapFavouritesFragment(fragment: ListingsMapFragment?, name: String) {
        if (isFinishing) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(ViewIds.contentContainer, fragment!!, name)
            .commit()
    }

    /**
     * Selecting the tab here does not run handleTabSelection because no listener is attached yet.
     * The saved index must be within 0..2 for getTabAt to return a tab. The fullscreen flag is
     * honoured only when a listing and its restored fragment both exist.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            currentListing = savedInstanceState.getString(CURRENT_LISTING)
            currentPromotedType = savedInstanceState.getInt(CURRENT_LISTING_PROMOTED_TYPE)
            val tabSelection = savedInstanceState.getInt(TAB_POSITION)
            val tab = binding.tabLayout.getTabAt(tabSelection)
            tab!!.select()
            val listingFragment = findListingFragment()
            if (currentListing != null && listingFragment != null) {
                showListingToolbar()
                if (savedInstanceState.getBoolean(YOUTUBE_PLAYER_FULLSCREEN)) {
                    youtubeFullscreen = true
                }
            }

            groupedListings = savedInstanceState.getStringArrayList(GROUPED_LISTINGS)
            groupedId = savedInstanceState.getInt(GROUPED_ID)
            if (groupedId == 0) {
                groupedId = null
            }

            mustTrackSavedProperties = savedInstanceState.getBoolean(MUST_TRACK_SAVED_PROPERTIES)
            mustTrackSavedSearches = savedInstanceState.getBoolean(MUST_TRACK_SAVED_SEARCHES)
        } else {
            mustTrackSavedProperties = true
            mustTrackSavedSearches = true
        }
    }

    /**
     * Reselecting a tab does nothing. Selecting one applies its content before restyling it.
     */
    private fun setupTabListener() {
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {
                TabStyler.setUnselectedTabStyle(binding.tabLayout, tab)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                handleTabSelection(tab.position)
                TabStyler.setSelectedTabStyle(binding.tabLayout, tab)
            }
        }
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener!!)
    }

    /**
     * The order of addTab calls defines the 0, 1, 2 positions used by handleTabSelection.
     */
    private fun setupTabs() {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(ResourceIds.savedPropertiesTab))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(ResourceIds.savedSearchesTab))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(ResourceIds.enquiriesTab))
        TabStyler.createTabViews(binding.tabLayout, 300)
    }

    /**
     * Records the listing before fetching so onViewCreatedChanged and saved state can request it
     * again. The result arrives through the single-property or not-available LiveData.
     */
    private fun showListingDetails(listingNumber: String?, promotedType: Int) {
        currentListing = listingNumber
        currentPromotedType = promotedType
        (viewModel as SavedPropertiesViewModel).fetchSavedProperties(listingNumber, 0, 0, promotedType)
    }

    private fun findListingFragment(): ListingFragment? {
        return supportFragmentManager.findFragmentByTag(ListingFragment::class.java.name) as ListingFragment?
    }

    /**
     * The back arrow leaves the detail for the favourites map. The contact bar is attached only if
     * a ListingFragment is already findable.
     */
    private fun showListingToolbar() {
        binding.toolbarLayout.toolbar.setNavigationIcon(DrawableIds.navigationBack)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener(View.OnClickListener { showMapFavourites(null) })
        binding.toolbarLayout.toolbarContent.visibility = View.GONE
        val fragment = findListingFragment()
        if (fragment != null) {
            fragment.attachListingContactBar(binding.listingContactBar.contactBar)
        }
    }

    /**
     * Keys for the saved-instance Bundle; save and restore must use the same keys.
     */
    companion object {
        private const val CURRENT_LISTING = "CURRENT_LISTING"
        private const val CURRENT_LISTING_PROMOTED_TYPE = "CURRENT_LISTING_PROMOTED_TYPE"
        private const val GROUPED_LISTINGS = "GROUPED_LISTINGS"
        private const val GROUPED_ID = "GROUPED_ID"
        private const val TAB_POSITION = "TAB_POSITION"
        private const val YOUTUBE_PLAYER_FULLSCREEN = "YOUTUBE_PLAYER_FULLSCREEN"
        private const val MUST_TRACK_SAVED_PROPERTIES = "MUST_TRACK_SAVED_PROPERTIES"
        private const val MUST_TRACK_SAVED_SEARCHES = "MUST_TRACK_SAVED_SEARCHES"
    }

}
