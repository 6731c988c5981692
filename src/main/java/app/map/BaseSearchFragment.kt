/*
 * Abstract Android fragment behind a search screen: it inflates ListingScreenBinding, adds or
 * reuses a child SearchFilterFragment, and routes each SearchViewModel LiveData stream to a UI
 * update such as saved-search rows, toasts, empty state or filter criteria. Subclasses supply
 * searchType, which is copied into the view model in onCreate and into the filter's arguments.
 * Floating filter button visibility is decided from expander EventBus events, scroll callbacks and
 * restored instance state, then reported to the host through SearchFragmentListener when the host
 * implements it. EventBus delivery runs from onStart to onStop, and click and scroll listeners
 * exist only between onResume and onPause.
 */
package app.map

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Spanned
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.seltazo.App
import com.seltazo.R
import com.seltazo.PreferenceStore.getPreference
import com.seltazo.component.view.SearchCriteriaView
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.view.impl.BaseViewModelFragment
import com.seltazo.view.impl.DirectionDetectableScrollView
import com.seltazo.view.impl.PhoneSearchActivity
import com.seltazo.view.impl.PromptView
import app.ui.binding.ListingScreenBinding
import app.config.RemoteConfigImpl
import contracts.LocationProvider
import contracts.SearchFilterContract
import events.ExpanderChangedEvent
import events.FeedbackPromptClosedEvent
import app.search4.LocationPermissionGrantedEvent
import app.viewmodel3.MapViewModelFactory
import app.core.NotificationRuleManager
import app.preferences.AppPreferences
import app.util.ProviderRegistry
import reporting.ErrorReporter
import viewmodel.SearchViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * onScrollUp and onScrollDown are called by binding4.directionScrollView once onResume registers
 * this fragment as its listener.
 */
@SuppressLint("NonConstantResourceId")
abstract class BaseSearchFragment : BaseViewModelFragment<SearchViewModel, ListingScreenBinding>(), DirectionDetectableScrollView.DirectionallyScrollable
{
    // Holds the child filter fragment found or created in onCreateView; it is null before then,
    // and the members that use !! on it throw if called earlier.
    private var searchFilter: SearchFilterContract? = null

    // Compares the exact class, so a subclass of PhoneSearchActivity gives false, as does a
    // detached fragment.
    private val isPhoneSearchActivity: Boolean
        get() = this.activity != null && requireActivity().javaClass == PhoneSearchActivity::class.java

    // Set only by setupReportListing on the display type 3 path, and may stay null.
    private var listingNumber: String? = null

    // Mirrors the last ExpanderChangedEvent; while false both scroll callbacks return early. Saved
    // and restored across instance state.
    private var isShowingMoreFilters = false

    // Last value passed to setFloatingButtonVisible, saved so updateFilterVisibility can reapply
    // it after restore.
    private var isShowingFloatingFilterButton = false

    private var mRestoringState = false

    val isMapTabSelected: Boolean
        get()
        {
            var isMapTabSelected = false

            try
            {
                // Compares against tab index 3; a NullPointerException while reading the binding
                // is swallowed and the result stays false.
                isMapTabSelected = binding4.tutorialTile.getCurrentTab() == 3
            }
            catch (e: NullPointerException)
            {

            }

            return isMapTabSelected
        }

    // Assigned in onAttach only when the host context implements SearchFragmentListener; every
    // call uses ?. so nothing happens otherwise.
    protected var listener: SearchFragmentListener? = null

    val isOnSearchTab: Boolean
        get() = binding4.tutorialTile.isReportOpen()

    abstract val searchType: Int

    // Stays true when a location request returned no fix, letting locationPermissionGranted retry
    // once.
    private var isWaitingForLocation = false

    // Must be assigned before createViewModel runs, or lateinit access throws
    // UninitializedPropertyAccessException.
    lateinit var viewModelProviderFactory: MapViewModelFactory

    // The getter reads the filter fragment's summary, but the setter only forwards the value and
    // searchType to the listener, so reading after setting does not return what was set.
    var filterSummary: Spanned?
        get() = searchFilter?.filterSummary
        set(buttonText)
        {
            listener?.showSummary(buttonText, searchType)
        }

    interface SearchFragmentListener
    {
        fun showSummary(summary: Spanned?, searchType: Int)

        fun setFiltersCollapsed(collapsed: Boolean)

        fun setFloatingButtonVisibleState(visible: Boolean)
    }

    // Observers use the fragment itself as lifecycle owner; handlers that use !! on the emitted
    // value throw on a null emission.
    override fun observeViewModel()
    {
        viewModel.savedSearches.observe(this) { showSavedSearches(it) }
        viewModel.criteriaUpdates.observe(this) { updateFilterCriteria(it!!) }
        viewModel.buttonMessage.observe(this) { showMessageWithButton(it!!) }
        viewModel.clearSearchEvent.observe(this) { clearSearch() }
        viewModel.applyCriteriaEvent.observe(this) { applySearchCriteria(it!!) }
        viewModel.emptyStateEvent.observe(this) { showEmptyState() }
        viewModel.headerRevealEvent.observe(this) { scheduleHeaderReveal() }

        viewModel.toastEvent.observe(this) { handleResource(it) { toastRes -> showToastResource(toastRes!!) } }
        viewModel.resultCountEvent.observe(this) { handleResource(it) { resultLocationArea -> showResultCount(resultLocationArea!!) } }
    }

    override fun createViewModel(): SearchViewModel
    {
        return ViewModelProvider(this, viewModelProviderFactory).get(SearchViewModel::class.java)
    }

    override fun onAttach(context: Context)
    {
        super.onAttach(context)

        if (context is SearchFragmentListener)
        {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Copies the subclass's search type into the view model at creation.
        viewModel.searchType = searchType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        binding4.tutorialTile.setChildFragmentManager(childFragmentManager)
        // The tile starts hidden; setupReportListing may change this on the first start.
        binding4.tutorialTile.visibility = View.GONE

        val searchFilterId = R.id.search_filter

        // After recreation the child FragmentManager already holds the restored filter, so reusing
        // it avoids adding a second one.
        searchFilter = childFragmentManager.findFragmentById(searchFilterId) as SearchFilterFragment?

        if (searchFilter == null)
        {
            val fragment = SearchFilterFragment()

            val arguments = Bundle()
            arguments.putBoolean("SearchFilterFragment.INCLUDE_DEVELOPMENTS", false)
            arguments.putBoolean("SearchFilterFragment.HIDE_SEARCH_TYPE", true)
            arguments.putInt("SearchFilterFragment.SEARCH_TYPE", searchType)
            // The new filter gets the view model's current criteria and this screen's search type,
            // with developments excluded and the search type selector hidden.
            arguments.putParcelable("SearchCriteria", searchCriteria)
            fragment.arguments = arguments
            searchFilter = fragment

            val transaction = childFragmentManager.beginTransaction()
            transaction.add(searchFilterId, searchFilter as Fragment)
            // commit is asynchronous, so searchFilter is referenced before the child fragment is
            // attached.
            transaction.commit()
        }

        mRestoringState = savedInstanceState != null

        // Only on restore are the two flags read back and the floating button reapplied; on fresh
        // creation both flags start false.
        if (mRestoringState)
        {
            binding4.tutorialTile.restoreState(savedInstanceState)

            isShowingMoreFilters = savedInstanceState != null && savedInstanceState.getBoolean(KEY_SHOWING_MORE_FILTERS)
            isShowingFloatingFilterButton = savedInstanceState != null && savedInstanceState.getBoolean(KEY_SHOWING_FLOATING_BUTTON)

            updateFilterVisibility()
        }

        if (!RemoteConfigImpl.getInstance().isShowMap)
        {
            binding4.contactPanel.btnLocation.visibility = View.GONE
        }

        // With private listings disabled the ad shows when no rule is active or the active rule's
        // display type is 0; an active rule with type 2 hides it, as does enabling private
        // listings.
        if (!RemoteConfigImpl.getInstance().isPrivateListingEnabled)
        {
            if (!NotificationRuleManager.instance.hasActiveRule(this.requireContext()))
            {
                binding4.privateAdView.visibility = View.VISIBLE
            }
            else if (NotificationRuleManager.instance.getDisplayType(this.requireContext()) == 0)
            {
                binding4.privateAdView.visibility = View.VISIBLE
            }
            else
            {
                binding4.privateAdView.visibility = View.GONE
            }
        }
        else
        {
            binding4.privateAdView.visibility = View.GONE
        }

        return view
    }

    override fun onPause()
    {
        super.onPause()
        // Listeners are removed here and re-added in onResume, so clicks and scroll callbacks only
        // arrive while resumed.
        binding4.directionScrollView.clearScrollListener()
        binding4.contactPanel.btnLocation.setOnClickListener(null)
        binding4.headerPanel.btnSaveSearch.setOnClickListener(null)
    }

    override fun onResume()
    {
        super.onResume()
        binding4.contactPanel.btnLocation.setOnClickListener { v -> onLocationClick(v!!) }
        binding4.headerPanel.btnSaveSearch.setOnClickListener { showSaveSearchDialog() }

        binding4.directionScrollView.setOnDirectionalScrollChangeListener(this)
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        binding4.tutorialTile.saveState(outState)

        outState.putBoolean(KEY_SHOWING_MORE_FILTERS, isShowingMoreFilters)
        outState.putBoolean(KEY_SHOWING_FLOATING_BUTTON, isShowingFloatingFilterButton)
    }

    override fun onStart()
    {
        super.onStart()
        EventBus.getDefault().register(this)

        // sFirstLaunch lives in the companion, so it is shared by every instance in the process:
        // only the first fragment started runs setupReportListing until setFirstLaunch(true)
        // resets it.
        if (sFirstLaunch)
        {
            setupReportListing()
            sFirstLaunch = false
        }
    }

    override fun onStop()
    {
        super.onStop()
        // Matches the register in onStart; @Subscribe methods receive events only while started.
        EventBus.getDefault().unregister(this)
    }

    override fun onScrollUp()
    {
        if (!isShowingMoreFilters)
        {
            return
        }

        // The visibility decision comes from the filter's position in the scroll view; the
        // direction flag is passed along, but shouldShowFloatingButton does not read it.
        updateFloatingButton(false)
    }

    override fun onScrollDown()
    {
        if (!isShowingMoreFilters)
        {
            return
        }

        updateFloatingButton(true)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListingScreenBinding
    {
        return ListingScreenBinding.inflate(inflater, container, false)
    }

    // Display type 2 shows the feedback prompt, display type 3 shows the report listing tutorial.
    protected fun setupReportListing()
    {
        if (NotificationRuleManager.instance.hasActiveRule(this.requireContext()) && NotificationRuleManager.instance.getDisplayType(this.requireContext()) == 2)
        {
            binding4.enjoyAppPrompt.visibility = View.VISIBLE

            // When the feedback prompt shows and Google sign-in is disabled, the tutorial tile is
            // hidden as well.
            if (!RemoteConfigImpl.getInstance().isGoogleSignInEnabled)
            {
                binding4.tutorialTile.visibility = View.GONE
            }
        }
        else
        {
            binding4.enjoyAppPrompt.visibility = View.GONE

            // The tutorial needs the preference flag, an active rule and display type 3; this
            // branch fills in the listing number but leaves the tile's visibility as it was.
            if (AppPreferences().shouldShowReportListingsTutorial() && NotificationRuleManager.instance.hasActiveRule(this.requireContext()) && NotificationRuleManager.instance.getDisplayType(this.requireContext()) == 3)
            {
                listingNumber = NotificationRuleManager.instance.reportListingsRule.tryFindReportListing()
                showListingNumber()
            }
            else
            {
                binding4.tutorialTile.visibility = View.GONE
            }
        }
    }

    // Rebuilds the container on every emission, one SearchCriteriaView per entry; a null or empty
    // list hides the whole saved-searches layout.
    private fun showSavedSearches(criteria: List<SearchCriteria>?)
    {
        val savedSearches = binding4.agentPanel.savedSearchesContainer
        savedSearches.removeAllViews()

        if (!(criteria == null || criteria!!.isEmpty()))
        {
            val count = criteria!!.size

            for (index in 0 until count)
            {
                val view = SearchCriteriaView(requireContext())
                view.showSearchCriteria(criteria!![index])
                savedSearches.addView(view)
            }

            binding4.agentPanel.savedSearchesLayout.visibility = View.VISIBLE
        }
        else
        {
            binding4.agentPanel.savedSearchesLayout.visibility = View.GONE
        }
    }

    // Does nothing unless the host context implements LocationProvider. The waiting flag is set
    // first and cleared only when a location comes back, so a null location leaves it set for
    // locationPermissionGranted.
    private fun fetchCurrentLocation()
    {
        if (context is LocationProvider)
        {
            isWaitingForLocation = true
            val location = (context as LocationProvider).location

            if (location != null)
            {
                isWaitingForLocation = false
                viewModel.updateLocation(Coordinates(location.latitude, location.longitude))
            }
        }
    }

    val searchCriteria: SearchCriteria
        get() = viewModel.searchCriteria

    // Throws through !! if called before onCreateView has set searchFilter.
    fun updateFilterCriteria(criteria: SearchCriteria)
    {
        searchFilter!!.updateCriteria(criteria)
    }

    private fun onLocationClick(view: View)
    {
        // Ignores clicks from any view other than the location button.
        if (view != binding4.contactPanel.btnLocation)
        {
            return
        }

        // If debouncer is null, ?. skips the call and no location is requested.
        debouncer?.execute { this.fetchCurrentLocation() }
    }

    private fun applySearchCriteria(criteria: SearchCriteria)
    {
        // Unlike updateFilterCriteria, this returns quietly when there is no filter fragment.
        if (searchFilter == null)
        {
            return
        }

        searchFilter!!.updateCriteria(criteria)
        searchFilter!!.applySearch()
    }

    private fun showEmptyState()
    {
        binding4.contactPanel.emptyStateView.visibility = View.VISIBLE
        binding4.contactPanel.contentView.visibility = View.GONE
    }

    private fun scheduleHeaderReveal()
    {
        // After 1500 ms on the calling thread's looper, swaps the empty state back to content; a
        // NullPointerException, for example from a binding that is gone, is logged instead of
        // thrown.
        Handler().postDelayed({
            try
            {
                binding4.contactPanel.emptyStateView.visibility = View.GONE
                binding4.contactPanel.contentView.visibility = View.VISIBLE
            }
            catch (exception: NullPointerException)
            {
                ErrorReporter.getInstance().logException(exception)
            }
        }, 1500)
    }

    fun showRootView()
    {
        binding4.sectionPanel.root.visibility = View.VISIBLE
    }

    fun clearSearch()
    {
        viewModel.clearSearch()
    }

    private fun updateFloatingButton(movingScrollViewDown: Boolean)
    {
        // No-op unless filters apply to this screen, so scroll callbacks outside that case leave
        // the button alone.
        if (!shouldShowFilters())
        {
            return
        }

        setFloatingButtonVisible(shouldShowFloatingButton(movingScrollViewDown))
    }

    private fun shouldShowFloatingButton(movingScrollViewDown: Boolean): Boolean
    {
        val fragment = searchFilter

        // False when there is no filter fragment or its filters are hidden.
        if (fragment == null || !fragment!!.isFiltersVisible)
        {
            return false
        }

        // True only when the filter is neither before nor after binding4.directionScrollView by
        // its own position checks.
        return !(fragment!!.isBeforeView(binding4.directionScrollView) || fragment!!.isAfterView(binding4.directionScrollView))
    }

    private fun collapseFilters()
    {
        listener?.setFiltersCollapsed(true)
    }

    open fun setFloatingButtonVisible(visible: Boolean)
    {
        listener?.setFloatingButtonVisibleState(visible)
        // The flag is recorded even without a listener, so saved state keeps the requested value.
        isShowingFloatingFilterButton = visible
    }

    // Filters are only shown in the phone search activity, on the tab that matches the last selected search tab.
    open fun shouldShowFilters(): Boolean
    {
        if (!isPhoneSearchActivity)
        {
            return false
        }

        // The preference defaults to 0. Example: index 0 with currentSearchType 1 gives true,
        // index 1 with type 2 gives true, and index 0 with type 2 gives false.
        val lastSearchTabIndex = getPreference("PhoneSearchActivity.LAST_SEARCH_TAB_INDEX", 0, Int::class.java)

        return if (lastSearchTabIndex == 0 && (activity as PhoneSearchActivity).currentSearchType == 1) true else lastSearchTabIndex == 1 && (activity as PhoneSearchActivity).currentSearchType == 2
    }

    private fun showSaveSearchDialog()
    {
        // The as cast throws if searchFilter is null, so this relies on onCreateView having run.
        ProviderRegistry.provider.openSaveSearch(
                this.requireActivity(),
                this.searchCriteria,
                SearchArea(App.getIntValue(R.integer.search_area_id), App.getStringValue(R.string.search_area_name), 6),
                requireView(),
                this.searchFilter as SearchFilterFragment
        )
    }

    private fun showToastResource(toast: Int)
    {
        showToast(getString(toast))
    }

    private var mToast: Toast? = null

    private fun showToast(message: String)
    {
        // Cancels the previous toast so quick successive messages replace each other rather than
        // queue.
        mToast?.cancel()
        mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        mToast?.show()
    }

    fun showSummaryIfPhone(summary: Spanned)
    {
        if (isPhoneSearchActivity)
        {
            filterSummary = summary
        }
    }

    // buttonText is a string resource id; its text goes to the listener as the summary, and the id
    // is passed on to the filter.
    private fun showMessageWithButton(buttonText: Int)
    {
        filterSummary = SpannedString.valueOf(getString(buttonText))
        searchFilter!!.showMessageWithButton(buttonText)
    }

    private fun showListingNumber()
    {
        // A null listing number leaves the tile unchanged.
        listingNumber?.let {

            binding4.tutorialTile.setListingNumber(it)
        }
    }

    @Subscribe
    fun locationPermissionGranted(event: LocationPermissionGrantedEvent?)
    {
        // Ignored unless an earlier fetch found no location; the flag is cleared before the retry,
        // and fetchCurrentLocation sets it again if there is still no fix.
        if (!isWaitingForLocation)
        {
            return
        }

        isWaitingForLocation = false
        fetchCurrentLocation()
    }

    @Subscribe
    fun onExpanderChangeFinishedEvent(event: ExpanderChangedEvent)
    {
        // The expander state is stored before the filter check, so it is kept for scrolling and
        // saved state even when filters do not apply.
        isShowingMoreFilters = event.isExpanded

        if (!shouldShowFilters())
        {
            return
        }

        if (event.isExpanded)
        {
            if (RemoteConfigImpl.getInstance().isPrivateListingEnabled)
            {
                // Posting defers onScrollDown to the view's message queue, where it then checks
                // the filter's position; without private listings the button is shown at once.
                view?.post { this.onScrollDown() }
            }
            else
            {
                setFloatingButtonVisible(true)
            }
        }
        else
        {
            hideFloatingButton()
        }
    }

    @Subscribe
    fun onFeedBackPromptClosed(ev: FeedbackPromptClosedEvent?)
    {
        hideFeedbackPrompt()
    }

    private fun hideFeedbackPrompt()
    {
        binding4.enjoyAppPrompt.visibility = View.GONE
    }

    open fun updateFilterVisibility()
    {
        if (searchFilter == null)
        {
            return
        }

        // The button shows only when both restored flags are true, for example an expanded filter
        // whose button was visible before recreation.
        setFloatingButtonVisible(isShowingMoreFilters && isShowingFloatingFilterButton)
    }

    fun applySearch()
    {
        // Throws through !! if there is no filter fragment yet.
        searchFilter!!.applySearch()
    }

    fun hideFloatingButton()
    {
        if (!shouldShowFilters())
        {
            return
        }

        setFloatingButtonVisible(false)
    }

    fun collapseFiltersIfShown()
    {
        if (!shouldShowFilters())
        {
            return
        }

        collapseFilters()
    }

    fun showAppUpgradePrompt(daysLeft: Int)
    {
        binding4.upgradeAppPrompt.visibility = View.VISIBLE

        binding4.upgradeAppPrompt.setDaysLeft(daysLeft)
        binding4.upgradeAppPrompt.setFeedbackListener(object : PromptView.FeedbackListener
                                                    {
                                                        override fun onFeedback()
                                                        {
                                                            // The feedback callback only records in preferences
                                                            // that the upgrade embed was shown; it does not hide
                                                            // the prompt.
                                                            AppPreferences().setAppUpgradeEmbedShown(true)
                                                        }
                                                    })
    }

    private fun showResultCount(locationAreaSize: Int)
    {
        // The count is converted to a string before it is placed into the resource's format
        // template.
        val message = String.format(getString(R.string.location_area_size_message), locationAreaSize.toString())
        showToast(message)
    }

    companion object
    {

        // Shared across all instances for the life of the process.
        private var sFirstLaunch = true

        private val KEY_SHOWING_MORE_FILTERS = "IS_SHOWING_MORE_FILTERS"
        private val KEY_SHOWING_FLOATING_BUTTON = "IS_SHOWING_FLOATING_BUTTON"
        var expanderOpen = false // set by FeedbackNotificationRule.forceEmbeddedFeedBack

        fun setFirstLaunch(isFirstLaunch: Boolean)
        {
            sFirstLaunch = isFirstLaunch
        }
    }
}
