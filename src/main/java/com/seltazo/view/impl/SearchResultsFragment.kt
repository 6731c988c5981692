/*
 * Shows a paged list of search results in a RecyclerView and keeps it in step with a
 * SearchResultsViewModel. Criteria come from the "SearchCriteria" argument in onCreate or from
 * saved state in onCreateView. onStart either runs a search or shows the count of results already
 * held. Each LiveData emission goes through handleSearchResponse, which picks a no-results dialog,
 * the empty state or bindResults. EventBus handlers, registered only between onStart and onStop,
 * drive paging, criteria and sort changes, sharing and a slow-loading hint. The scroll position to
 * restore, the criteria snapshot taken at onStop and the hint timer are shared across these
 * lifecycle callbacks.
 */
package com.seltazo.view.impl

import app.adapters.SearchResultsAdapter3 as SearchResultsAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltazo.App
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.DevelopmentSearchResult
import com.seltazo.core.models.searchResults.ListingSearchResult
import app.config.RemoteConfigImpl
import app.ui.binding.DetailSummaryBinding
import events.DevelopmentsViewAllEvent
import app.search4.LoadNextPageEvent
import app.search4.NextPageEvent
import app.search4.PreviousPageEvent
import app.search4.SearchCriteriaHolder
import app.search4.SearchCriteriaWithAgency
import app.search4.SearchPageState
import events.ShareSearchEvent
import app.viewmodel3.MapViewModelFactory
import interfaces.IPageDetails
import interfaces.IResultsFragment
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.seltazo.R.plurals as Plurals
import com.seltazo.R.string as Strings
import com.seltazo.R.style as Styles
import app.result.FavouritesResultEvent
import app.util.CollectionUtils
import app.util.DeviceUtils
import app.util.IntentHelper
import app.util.ProviderRegistry
import app.util.QuantityStrings
import util.SearchCriteriaManager
import app.util.ToastUtils
import app.viewmodel.SearchResultsViewModel

@SuppressLint("NonConstantResourceId")
open class SearchResultsFragment : BaseViewModelFragment<SearchResultsViewModel, DetailSummaryBinding>(), IResultsFragment {

    /**
     * Created in onCreateView and reused if the view is recreated; bindResults and onStop
     * dereference it with !!, so they must not run before onCreateView.
     */
    private var resultsAdapter: SearchResultsAdapter? = null
    private var layoutManager: NonScrollingLayoutManager? = null
    /**
     * Copy of the criteria taken in onStop; onResume compares it with the live criteria to decide
     * on a new search. Null means nothing to compare, so no change is reported.
     */
    private var lastSearchCriteria: SearchCriteria? = null
    /**
     * Adapter position restored from saved state. bindResults applies it once and resets it to 0,
     * so 0 means nothing to restore. While non-zero it also stops showLoading from hiding the
     * list.
     */
    private var savedScrollPosition = 0
    /**
     * Started by onShowLoading and cancelled by cancelLoadingTimer on every response, on bind and
     * in onDestroy.
     */
    private var pageTimer: Timer? = null

    override fun getScreenName() = "SearchResults"

    override val lifecycleOwner: LifecycleOwner
        get() = this

    override fun onResultItemClicked(
        searchResult: BaseSearchResult?,
        isLastItem: Boolean?
    ) {
        //do nothing
    }

    /**
     * Runs when a launched activity returns. Only RESULT_OK is handled; a missing intent or extra
     * yields start index 0, which applyStartIndex then compares with the current one.
     */
    override val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                applyStartIndex(intent?.getIntExtra("PhoneListingActivity.IntentNewStartIndex", 0) ?: 0)
            }
        }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DetailSummaryBinding {
        return DetailSummaryBinding.inflate(layoutInflater, container, false)
    }

    override fun createViewModel(): SearchResultsViewModel {
        // Scoped to this fragment's ViewModelStore. viewModelProviderFactory is lateinit, so it
        // must be assigned before this runs or access throws.
        return ViewModelProvider(this, viewModelProviderFactory)
            .get(SearchResultsViewModel::class.java)
    }

    lateinit var viewModelProviderFactory: MapViewModelFactory

    override val searchCriteria: SearchCriteria get() {
        return viewModel.searchCriteria
    }

    /**
     * Needs onCreateView to have run. The order matters: items are set, then the list scrolls to
     * pageDetails.listingNumber, then the adapter's items are published back to the view model.
     * After that, any restored position overrides the listing scroll.
     */
    protected fun bindResults(results: List<BaseSearchResult>?) {
        // Drops pooled view holders only for the first page, so a fresh result set does not reuse
        // holders from an earlier one.
        if (viewModel.pageDetails.getCurrentPage() == 1) {
            binding.photoList.recycledViewPool.clear()
        }

        resultsAdapter!!.setItems(results?.toMutableList())

        // Example: for results [listing "A1", listing "B2"] and listingNumber "B2" the index is 1.
        // An unknown or empty number gives 0.
        val scrollToPos = indexOfListing(results, pageDetails.listingNumber)
        binding.photoList.scrollToPosition(scrollToPos)

        viewModel.publishResults(resultsAdapter!!.getItems())

        // Runs after the listing scroll, so a restored position wins. It is reset so it applies
        // only to the first bind after restoring.
        if (savedScrollPosition != 0) {
            binding.photoList.scrollToPosition(savedScrollPosition)
            savedScrollPosition = 0
        }

        cancelLoadingTimer()

        binding.photoList.isVisible = true
        binding.mapBlock.progressView.isVisible = false
        // titleText is the slow-loading hint that the onShowLoading timer may have shown.
        binding.titleText.isVisible = false
    }

    override val pageDetails: IPageDetails get() {
        return viewModel.pageDetails
    }

    @Subscribe
    fun nextPage(event: NextPageEvent?) {
        // nextPage() reports whether another page exists. If none does, the progress view shown by
        // onShowLoading is hidden and no search runs.
        if (viewModel.nextPage()) {
            viewModel.search()
        } else {
            binding.mapBlock.progressView.isVisible = false
        }
    }

    @Subscribe
    fun onDevelopmentsViewAll(event: DevelopmentsViewAllEvent?) {
        // Changes the view model's criteria object in place. Type 3 is the value
        // buildResultsCountText uses to choose the development wording. The start index is reset
        // and the search is recorded, but no search is started here.
        val searchCriteria = viewModel.searchCriteria
        searchCriteria.searchType = 3
        viewModel.setStartIndex(0)
        SearchCriteriaManager.instance.recordRecentSearch(searchCriteria, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments

        if (args != null) {

        // When arguments exist they must hold "SearchCriteria", or this throws. Without arguments
        // the view model keeps whatever criteria it already had.
        viewModel.updateSearchCriteria(
            args.getParcelable("SearchCriteria")
                ?: throw RuntimeException("searchCriteria not provided")
        )

            // Clears the listing number so indexOfListing has no scroll target left from an
            // earlier search.
            viewModel.clearListingNumber()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        binding.statsBlock.optionsButton.setFilterOptionsVisibility(View.VISIBLE)

        // Item prefetch is off. Together with a null item animator and a view cache size of 0,
        // views that leave the screen go straight to the recycled pool and changes are not
        // animated.
        layoutManager = NonScrollingLayoutManager(context)
        layoutManager!!.isItemPrefetchEnabled = false

        binding.photoList.layoutManager = layoutManager

        // The adapter is kept if it already exists; the saved state passed in is not read.
        resultsAdapter = createResultsAdapter(savedInstanceState)

        binding.photoList.adapter = resultsAdapter
        binding.photoList.itemAnimator = null
        binding.photoList.setItemViewCacheSize(0)

        binding.priceBlock.rootLayoutSearchDetails.clear()
        binding.mapBlock.progressView.show()

        val args = arguments
        val criteria = searchCriteria

        // On a phone layout without an agency id, the options button replaces the sort tab.
        // Otherwise the sort tab is shown and set up from the criteria.
        if (DeviceUtils.isPhoneLayoutEnabled() && !criteria.hasAgencyId()) {
            binding.statsBlock.optionsButton.visibility = View.VISIBLE
            binding.notesBlock.tabSortButton.visibility = View.GONE
        } else {
            binding.statsBlock.optionsButton.visibility = View.GONE
            binding.notesBlock.tabSortButton.visibility = View.VISIBLE

            binding.notesBlock.tabSortButton.setup(criteria)
        }

        // The key defaults to true, so the filter panel is hidden only when the argument is
        // explicitly false.
        if (args != null && !args.getBoolean("SearchResultsFragment.SHOW_FILTER_PANEL", true)) {
            hideFilterPanel()
        }

        // The progress view shown above is hidden again here, so it leaves this method hidden.
        // showLoading decides when it appears.
        binding.mapBlock.progressView.isVisible = false

        if (savedInstanceState != null) {
            // This key is written only when the row was laid out at save time; see
            // onSaveInstanceState.
            if (savedInstanceState.containsKey("SEARCH_RESULTS_POSITION")) {
                savedScrollPosition =
                    savedInstanceState.getInt("SEARCH_RESULTS_POSITION")
            }

            if (savedInstanceState.containsKey("HIDE_MAP_OPTION")) {
                val hide = savedInstanceState.getBoolean("HIDE_MAP_OPTION")
                setMapOptionsVisibility(if (hide) View.GONE else View.VISIBLE)
            }

            // Both keys are always written by onSaveInstanceState. A bundle without them would
            // make these casts throw, since null cannot be cast to the non-null types. Restored
            // criteria replace those set from the arguments in onCreate.
            viewModel.searchCriteria = savedInstanceState["SEARCH_CRITERIA"] as SearchCriteria
            viewModel.setPageDetails(savedInstanceState["PAGE_DETAILS"] as IPageDetails)
        } else {
            // With no saved state, remote config decides whether the map options show.
            val showMapOption = RemoteConfigImpl.getInstance().isShowMap
            setMapOptionsVisibility( if (showMapOption) View.VISIBLE else View.GONE )
        }

        return rootView
    }

    override fun observeViewModel() {
        viewModel.resultsLiveData().observe(this) { response -> handleSearchResponse(response) }
    }

    override fun showLoading() {
        // The full-screen progress view and a hidden list are used only for the first page when no
        // scroll position is pending. Later pages keep the list visible.
        if (viewModel.pageDetails.startIndex == 0 && savedScrollPosition == 0) {
            binding.photoList.isVisible = false
            binding.mapBlock.progressView.show()
        }

        binding.featuresLayout.isVisible = false
        binding.ownerBlock.linearLayout.isVisible = false
    }

    override fun hideLoading() {
        binding.mapBlock.progressView.hide()
    }

    /**
     * Layout manager whose supportsPredictiveItemAnimations override always returns false.
     */
    private inner class NonScrollingLayoutManager(context: Context?) : LinearLayoutManager(context) {
        override fun supportsPredictiveItemAnimations(): Boolean {
            return false
        }
    }

    @Subscribe
    fun onSearchCriteriaChanged(event: SearchCriteriaWithAgency) {
        // refreshSearch(true) calls viewModel.reset() rather than search(), so the new criteria go
        // through the view model's reset path.
        viewModel.searchCriteria = event.searchCriteria
        refreshSearch(true)
    }

    @Subscribe
    fun onShareSearchClicked(event: ShareSearchEvent) {

        val listingSearchUrl = viewModel.listingSearchUrl

        // True both for a null URL and an empty one; either way a toast is shown and nothing is
        // shared.
        if (listingSearchUrl?.isEmpty() != false) {
            ToastUtils.showToast(context, Strings.share_search_unavailable)
            return
        }

        val searchTypeString = SearchCriteria.getSearchTypeString(searchCriteria.searchType, false)
            .lowercase(Locale.getDefault())

        // Exactly one area gives its name, or "" if that name is null. Zero areas, several areas
        // or a null list all use the multiple-areas string.
        val originalLocationName = if (searchCriteria.searchAreas?.size == 1)
            searchCriteria.searchAreas?.firstOrNull()?.areaName ?: ""
        else
            getString(Strings.share_search_multiple_areas)

        val shareSubject = getString(Strings.share_search_subject, searchTypeString, originalLocationName)
        val shareMessage = getString(Strings.share_search_message, searchTypeString, originalLocationName, viewModel.listingSearchUrl)

        IntentHelper.shareText(requireContext(), shareSubject, shareMessage)
    }

    @Subscribe
    fun onShowLoading(event: LoadNextPageEvent?) {

        // Any previous timer is cancelled first, so only the latest page load can show the hint.
        cancelLoadingTimer()

        pageTimer = Timer()

        binding.mapBlock.progressView.isVisible = true
        // Runs on the Timer's own thread after 3000 ms. It skips when detached and hops to the UI
        // thread. The hint appears only if the progress view is still visible, meaning no response
        // has arrived yet.
        pageTimer!!.schedule(object : TimerTask() {
            override fun run() {

                if (activity == null) return

                requireActivity().runOnUiThread {

                    if (binding.mapBlock.progressView.isVisible) {
                        binding.titleText.isVisible = true
                    }
                }
            }
        }, 3000)
    }

    @Subscribe
    fun onSortOrderChange(event: SearchCriteriaHolder?) {
        resetResults()
    }

    override fun onStart() {
        super.onStart()

        // Events are received only from here until onStop unregisters.
        EventBus.getDefault().register(this)
        // The first start searches with the current page. Later starts with results already held
        // just refresh the count text.
        if (!viewModel.hasResults()) {
            refreshSearch(false)
        } else {
            updateResultsCount()
        }
    }

    override fun onResume() {
        super.onResume()
        // Detects criteria changed while stopped, for example a searchType set in place by
        // onDevelopmentsViewAll. The snapshot is cleared first, so a later resume does not compare
        // again.
        if (hasCriteriaChanged(viewModel.searchCriteria)) {
            lastSearchCriteria = null
            refreshSearch(true)
        }

        // Set by applyStartIndex when a returning activity changed the start index. The page is
        // reloaded instead of just scrolling within the current results.
        if (viewModel.isEndReached()) {
            refreshResults()
        } else {
            val result = viewModel.resultsLiveData().value
            binding.photoList.scrollToPosition(
                indexOfListing(
                    result?.value as List<BaseSearchResult>?,
                    pageDetails.listingNumber
                )
            )
        }

        // Set here and cleared in onPause, so filter clicks are handled only while resumed.
        binding.actionButton.setOnClickListener { showFilterDialog() }
    }

    override fun onPause() {
        binding.actionButton.setOnClickListener(null)
        super.onPause()
    }

    override fun onStop() {
        savedScrollPosition = 0

        // A clone is stored because the live criteria object is changed in place. Keeping the same
        // reference would always compare equal in onResume.
        lastSearchCriteria = viewModel.searchCriteria.clone() as SearchCriteria

        // Ad holders are cleared only when the phone layout is off.
        if (!DeviceUtils.isPhoneLayoutEnabled()) {
            resultsAdapter!!.clearAdHolders()
        }

        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe
    fun previousPage(event: PreviousPageEvent?) {
        // Mirrors nextPage: when there is no previous page, the progress view is hidden and no
        // search runs.
        if (viewModel.previousPage()) {
            viewModel.search()
        } else {
            binding.mapBlock.progressView.isVisible = false
        }
    }

    override fun onDestroy() {
        // The adapter is detached only if a binding was created. The timer is cancelled so its
        // task cannot run after destruction.
        if (isBindingInitialized) {
            binding.photoList.adapter = null
        }

        resultsAdapter?.clearReferences()

        cancelLoadingTimer()

        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Criteria and page details are always written; onCreateView casts both back
        // unconditionally.
        outState.putParcelable("SEARCH_CRITERIA", viewModel.searchCriteria)
        outState.putParcelable("PAGE_DETAILS", viewModel.pageDetails)

        if (isBindingInitialized && binding.photoList.layoutManager != null) {
            // Saves lastListingIndex as the item position. If that view is not laid out, no
            // position is written and nothing is restored.
            val view = binding.photoList.layoutManager!!.findViewByPosition(viewModel.pageDetails.lastListingIndex)
            if (view != null) {
                outState.putInt(
                    "SEARCH_RESULTS_POSITION",
                    viewModel.pageDetails.lastListingIndex
                )
            }

            // Written only with a layout manager present, so onCreateView restores map visibility
            // only when this key exists.
            outState.putBoolean("HIDE_MAP_OPTION", binding.statsBlock.optionsButton.hideMapOption)
        }
    }

    private fun matchesListingNumber(result: BaseSearchResult, listingNumber: String): Boolean {
        // Listings match on the listing-number string.
        if (result is ListingSearchResult) {
            return result.listingNumber == listingNumber
        }
        // Developments match on the number parsed as an int. Example: "1234" matches developmentId
        // 1234, while "12a" parses to null and matches nothing. Other result types never match.
        if (result is DevelopmentSearchResult) {
            val id = listingNumber.toIntOrNull()
            return id != null && result.developmentId == id
        }
        return false
    }

    private fun indexOfListing(list: List<BaseSearchResult>?, listingNumber: String?): Int {
        if (listingNumber.isNullOrEmpty()) {
            return 0
        }

        // A null list or no match both end up as index 0.
        val idx = list?.indexOfFirst { matchesListingNumber(it, listingNumber) } ?: -1

        return if (idx == -1) 0 else idx
    }

    private fun createResultsAdapter(savedInstanceState: Bundle?)
    : SearchResultsAdapter = resultsAdapter ?: SearchResultsAdapter(this)

    private fun handleSearchResponse(response: FavouritesResultEvent?) {

        // Criteria go to the host activity before the response is inspected, so this also happens
        // for null and no-results responses.
        sendToActivity("SearchCriteria", viewModel.searchCriteria)

        cancelLoadingTimer()

        // The checks run in order: null gives the empty state, state 0 gives the no-results dialog
        // and leaves the list as it is, a non-empty list is shown, and anything else gives the
        // empty state.
        if (response == null) {
            showEmptyState()
            return
        }

        if (response.state == 0) {
            showNoResults()
            return
        }

        val results = response.value as List<BaseSearchResult>?
        if (results != null && !results.isEmpty()) {
            showResults(results)
        } else {
            showEmptyState()
        }
    }

    private fun setMapOptionsVisibility(viewState: Int) {
        binding.statsBlock.optionsButton.setMapResultsOptionsVisibility(viewState)
    }

    private fun hideFilterPanel() {
        binding.footerLayout.isVisible = false
    }

    private fun hasCriteriaChanged(criteria: SearchCriteria): Boolean {
        // Returns false when no snapshot exists; otherwise uses the criteria's equals.
        return lastSearchCriteria?.let { it != criteria } ?: false
    }

    private fun showFilterDialog() {
        val provider = ProviderRegistry.provider
        // Assumes the context is a FragmentActivity. A detached fragment or another context type
        // makes this cast throw.
        val activity = context as FragmentActivity
        provider.showFilterDialog(activity.supportFragmentManager, viewModel.searchCriteria)
    }

    private fun refreshResults() {
        viewModel.search()
    }

    private fun showNoResults() {
        // Only the progress view is hidden; the current list and count stay on screen behind the
        // dialog.
        binding.mapBlock.progressView.isVisible = false

        AlertDialog
            .Builder(requireContext(), Styles.AlertDialogTheme)
            .setTitle(Strings.results_dialog_title)
            .setMessage(Strings.results_dialog_message)
            .setPositiveButton(Strings.ok, null)
            .show()
    }

    private fun showResults(results: List<BaseSearchResult>) {

        bindResults(results)

        binding.photoList.isVisible = true
        hideLoading()
        // Posts the shown page to other subscribers after binding, then refreshes the count text.
        EventBus.getDefault().post(SearchPageState(searchCriteria, viewModel.pageDetails))

        updateResultsCount()
    }

    private fun showEmptyState() {
        // Publishes null so the view model holds no items. The summary is rebound from the
        // criteria and the no-results message is shown.
        viewModel.publishResults(null)
        binding.subtitleText.text = ""
        binding.priceBlock.rootLayoutSearchDetails.bindSearchCriteria(viewModel.searchCriteria, false)
        binding.ownerBlock.linearLayout.isVisible = true
        hideLoading()
        binding.photoList.isVisible = false
        binding.mapBlock.progressView.isVisible = false

        // A search polygon gets its own single-line message; otherwise a title and a message are
        // shown.
        if (viewModel.searchCriteria.hasSearchPolygon()) {
            binding.ownerBlock
                .textView1.text = App.getStringValue(Strings.no_results_in_polygon)

            binding.ownerBlock
                .textView2.text = ""
        } else {
            binding.ownerBlock
                .textView1.text = App.getStringValue(Strings.no_results_title)

            binding.ownerBlock
                .textView2.text = App.getStringValue(Strings.no_results_message)
        }

        EventBus.getDefault().post(SearchPageState(viewModel.searchCriteria, viewModel.pageDetails))
    }

    private fun resetResults() {
        viewModel.reset()
    }

    private fun refreshSearch(isNew: Boolean) {
        // Any polygon in the criteria hides the map options before searching.
        if (!CollectionUtils.isEmpty(viewModel.searchCriteria.searchPolygon)) {
            setMapOptionsVisibility(View.GONE)
        }

        // A new search goes through viewModel.reset(); otherwise the current page is searched
        // again.
        if (isNew) {
            resetResults()
        } else {
            viewModel.search()
        }
    }

    private fun cancelLoadingTimer() {
        // Safe to call repeatedly; after the first call the timer is null.
        if (pageTimer == null) return

        pageTimer!!.cancel()
        pageTimer = null
    }

    private fun applyStartIndex(startIndex: Int) {

        // An unchanged index does nothing. Example: current 20 and returned 40 sets 40 and marks
        // the end as reached, so the following onResume calls refreshResults.
        if (viewModel.pageDetails.startIndex == startIndex) return

        viewModel.setStartIndex(startIndex)
        viewModel.markEndReached()
    }

    private fun updateResultsCount() {
        val totalResults = viewModel.pageDetails.totalResults

        // Zero or a negative total is treated as no results and switches to the empty state.
        if (totalResults > 0) {
            val countText = buildResultsCountText(totalResults)
            binding.featuresLayout.isVisible = false
            binding.ownerBlock.linearLayout.isVisible = false
            binding.subtitleText.text = countText
        } else {
            showEmptyState()
        }
    }

    private fun buildResultsCountText(totalResults: Int): CharSequence {
        val searchCriteria = viewModel.searchCriteria

        // Four plural resources are picked by polygon presence and by whether searchType is 3.
        // Example: with a polygon, type 1 and a total of 5, polygon_listing_results is formatted
        // with 5.
        return if (searchCriteria.hasSearchPolygon()) {
            if (searchCriteria.searchType != 3) {
                String.format(
                    QuantityStrings.getQuantityText(
                        requireActivity(),
                        Plurals.polygon_listing_results,
                        totalResults
                    ),
                    totalResults
                )
            } else {
                String.format(
                    QuantityStrings.getQuantityText(
                        requireActivity(), Plurals.polygon_development_results,
                        totalResults
                    ),
                    totalResults
                )
            }
        } else if (searchCriteria.searchType != 3) {
            String.format(
                QuantityStrings.getQuantityText(
                    requireActivity(), Plurals.listing_results,
                    totalResults
                ),
                totalResults
            )
        } else {
            String.format(
                QuantityStrings.getQuantityText(requireActivity(), Plurals.development_results, totalResults),
                totalResults
            )
        }
    }

    companion object {

        /**
         * Writes the two argument keys read back by onCreate and onCreateView; showFilters
         * defaults to true.
         */
        fun newInstance(
            searchCriteria: SearchCriteria,
            showFilters: Boolean = true
        ) = SearchResultsFragment()
            .also { result ->

                val args = Bundle()
                args.putBoolean("SearchResultsFragment.SHOW_FILTER_PANEL", showFilters)
                args.putParcelable("SearchCriteria", searchCriteria)

                result.arguments = args
            }
    }
}
