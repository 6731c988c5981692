/*
 * Shows one listing or development detail screen in a child fragment container, picking the child
 * from fragment arguments or from ListingDetailsViewModel LiveData. The arguments read in onCreate
 * decide what loadListing does: a model already in the arguments is shown directly, or else the
 * view model fetches by listing number or development id. Its LiveData callbacks then swap in a
 * listing, development, not-available, not-found or empty-state child through
 * replaceChildFragment. While resumed, the fragment is registered on EventBus, so move requests
 * can switch to another listing or development and write the new start index into the activity
 * result. The host is reached through ListingContainerListener, which is bound in onAttach and
 * cleared in onDetach, so every use checks it for null.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.development.Development
import com.seltazo.core.models.listing.Listing
import com.seltazo.core.models.listing.ListingNotAvailable
import app.listing2.ListingDetailsViewModel
import app.resources.PluralRes
import app.resources.ResourceIds
import app.resources.StyleResources
import app.resources.ViewIds
import app.search4.ListingClosedEvent
import app.search4.MoveToDevelopmentRequest
import app.search4.MoveToListingRequest
import app.search4.ResetPagingEvent
import app.search4.SearchAreasHolder
import app.search4.SearchPageState
import app.ui.binding.PanelBinding2
import paging.PageDetails2
import app.util.QuantityStrings
import app.viewmodel3.MapViewModelFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import reporting.ErrorReporter

/**
 * Host for a single detail child, plus an optional search results panel placed in the overlay
 * frame beneath it.
 */
@SuppressLint("NonConstantResourceId")
class ListingContainerFragment : BaseViewModelFragment<ListingDetailsViewModel, PanelBinding2>() {
    /**
     * Listing child, set by showListing or restored by tag in onCreateView; its presence drives
     * isListingVisible, getTrackingLabel and whether onResume shows the contact bar.
     */
    private var listingFragment: ListingFragment2? = null
    /**
     * Development child, set by showDevelopment or restored by tag after recreation.
     */
    private var developmentFragment: DevelopmentFragment? = null
    /**
     * Passed on to ListingFragment2 and cleared on each move request, so a listing reached by
     * moving does not carry the previous group.
     */
    private var groupedListings: ArrayList<String>? = null
    /**
     * Forwarded to the listing fetch and to ListingFragment2, and reset to 0 by onMoveToListing
     * when it is not supplied by the event.
     */
    private var promotedListingType = 0
    private var reportType = 0
    /**
     * Index of the first image shown by the listing child; both move handlers reset it to 0.
     */
    private var startImageIndex = 0
    /**
     * Inverted before use: true turns paging off in the listing or development child.
     */
    private var hidePaging = false
    private var isMoveToUnits = false
    /**
     * Chooses the branch in loadListing; any value other than 1 or 2 loads nothing and leaves the
     * progress view showing.
     */
    private var modelType = 0
    private var listingNumber: String? = null
    private var developmentId = 0
    /**
     * Expected to hold a Listing or ListingNotAvailable when modelType is 1, and a Development
     * when it is 2.
     */
    private var listingModel: Parcelable? = null
    private var userId = 0
    /**
     * False until the first SearchPageState with results has been handled; every later such event
     * resets the results layout.
     */
    private var resultsShown = false
    /**
     * Nullable. showListing and showDevelopment do nothing while it or pageDetails is null, and
     * onMoveToDevelopment dereferences it with !!.
     */
    private var searchCriteria: SearchCriteria? = null
    private var pageDetails: PageDetails2? = null
    private var isLoading = false
    /**
     * Must be assigned before createViewModel runs, or accessing this lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory

    private var listener: ListingContainerListener? = null
    private var searchResultsFragment: SearchResultsFragment? = null
    /**
     * Last child committed by replaceChildFragment or restored after recreation; loadListing
     * returns early while it is set, so a reset emission does not replace content already shown.
     */
    private var currentFragment: Fragment? = null

    /**
     * Callbacks the parent fragment or host activity must provide; onAttach throws if neither of
     * them implements this interface.
     */
    interface ListingContainerListener {
        fun onDevelopmentSelected(development: Development)
        fun onListingSelected(listing: Listing)
        fun canShowListing(listing: ListingNotAvailable): Boolean
        fun onContentReady()
        fun setTitle(title: CharSequence?)
        fun onNavigateUp(): Boolean
        fun hasResults(): Boolean
    }

    /**
     * Asks the listing child to refresh its media; does nothing when no listing child exists.
     */
    fun releaseListing() {
        val listingFragment = listingFragment
        listingFragment?.refreshMedia()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PanelBinding2 =
            PanelBinding2.inflate(inflater, container, false)

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment and not the
     * activity.
     */
    override fun createViewModel(): ListingDetailsViewModel {
        return ViewModelProvider(this, viewModelProviderFactory)
                .get(ListingDetailsViewModel::class.java)
    }

    /**
     * True only when a listing child exists and it reports its media as loaded.
     */
    val isListingVisible: Boolean
        get() {
            return if (listingFragment == null) {
                false
            } else listingFragment!!.isMediaLoaded
        }

    /**
     * Runs on ResetPagingEvent and resets the results layout only when the current page is past
     * the first; for example, page 2 resets it and page 1 leaves it unchanged.
     */
    @Subscribe
    fun nextPageLoaded(event: ResetPagingEvent?) {
        if (pageDetails != null && pageDetails!!.getCurrentPage() > 1) {
            resetResultsLayout()
        }
    }

    /**
     * A parent fragment takes priority over the activity as listener, so a nested container
     * reports to its parent fragment even when the activity also implements the interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = when {
            parentFragment is ListingContainerListener -> {
                parentFragment as ListingContainerListener
            }
            context is ListingContainerListener -> {
                context
            }
            else -> throw RuntimeException(context.toString() + " must implement IListingContainerFragmentInteractionListener")
        }
    }

    /**
     * Missing argument keys yield 0, false or null. SearchCriteria and PageDetails use literal
     * keys that must match the ones newInstance writes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            modelType = it.getInt(MODEL_TYPE)
            listingNumber = it.getString(LISTING_NUMBER)
            developmentId = it.getInt(DEVELOPMENT_ID)
            listingModel = it.getParcelable(LISTING_MODEL)
            promotedListingType = it.getInt(PROMOTED_LISTING_TYPE)
            reportType = it.getInt(REPORT_TYPE)
            userId = it.getInt(USER_ID)
            startImageIndex = it.getInt(START_IMAGE_INDEX)
            isMoveToUnits = it.getBoolean(MOVE_TO_UNITS)
            hidePaging = it.getBoolean(HIDE_PAGING)
            searchCriteria = it.getParcelable("SearchCriteria")
            pageDetails = it.getParcelable("PageDetails")
            groupedListings = it.getStringArrayList(GROUPED_LISTING)
        }
    }

    /**
     * After recreation the child fragments come back under their class-name tags (set in
     * replaceChildFragment); a listing child is checked before a development child, and its
     * contact bar is reattached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (savedInstanceState != null) {
            listingFragment = childFragmentManager.findFragmentByTag(ListingFragment2::class.java.name) as ListingFragment2?
            val listingFragment = listingFragment
            if (listingFragment != null) {
                showListingFragment(listingFragment)
                return view
            }
            developmentFragment = childFragmentManager.findFragmentByTag(DevelopmentFragment::class.java.name) as DevelopmentFragment?
            val developmentFragment = developmentFragment
            if (developmentFragment != null) {
                showDevelopmentFragment(developmentFragment)
                return view
            }
        }
        // On a fresh start the contact bar stays hidden until showListing or showDevelopment makes
        // it visible.
        binding.headerBinding.contactBar.visibility = View.GONE
        return view
    }

    /**
     * Clears the child references, refreshes the options menu and posts ListingClosedEvent before
     * the fragment is torn down.
     */
    override fun onDestroy() {
        binding?.bannerBinding?.optionsButton?.doCleanup()
        currentFragment = null
        listingFragment = null
        searchResultsFragment = null
        requireActivity().invalidateOptionsMenu()
        EventBus.getDefault().post(ListingClosedEvent())
        super.onDestroy()
    }

    /**
     * Drops the host reference so no callbacks reach a detached host.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Switches to another development in place; the fetched Development arrives through
     * getListingDetailsLiveData and is shown by showDevelopment.
     */
    @Subscribe
    fun onMoveToDevelopment(event: MoveToDevelopmentRequest) {
        developmentId = event.moveToDevelopmentParameters.developmentId
        pageDetails = event.moveToDevelopmentParameters.pageDetails
        startImageIndex = 0
        groupedListings = null
        // When the event carries page details, their start index goes into the activity result so
        // the launching screen can reposition.
        pageDetails?.let {
            val listingStartIndex = it.startIndex
            val intent = Intent()
            intent.putExtra("PhoneListingActivity.IntentNewStartIndex", listingStartIndex)
            requireActivity().setResult(Activity.RESULT_OK, intent)
        }
        viewModel.fetchListingDetails(developmentId, searchCriteria!!.developmentType, userId)
    }

    /**
     * Switches to another listing in place; the report type is reset to 0, and the result comes
     * back through getListingNumberLiveData to showListing.
     */
    @Subscribe
    fun onMoveToListing(event: MoveToListingRequest) {
        listingNumber = event.moveToListingParameters.listingNumber
        promotedListingType = event.moveToListingParameters.promotedListingType
        pageDetails = event.moveToListingParameters.pageDetails
        reportType = 0
        startImageIndex = 0
        groupedListings = null
        pageDetails?.let {
            val listingStartIndex = it.startIndex
            val intent = Intent()
            intent.putExtra("PhoneListingActivity.IntentNewStartIndex", listingStartIndex)
            requireActivity().setResult(Activity.RESULT_OK, intent)
        }
        viewModel.fetchListingByNumber(listingNumber!!, userId, reportType, promotedListingType)
    }

    /**
     * The home button goes to the listener's onNavigateUp and is always reported as consumed; its
     * return value is ignored.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home && listener != null) {
            listener!!.onNavigateUp()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Unregisters before super.onPause. Subscribe defaults to non-sticky, so move and paging
     * events posted while paused are never delivered here.
     */
    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
        binding.headerBinding.contactBar.visibility = View.GONE
    }

    /**
     * Registers again before super.onResume and shows the contact bar only when a listing child
     * exists.
     */
    override fun onResume() {
        EventBus.getDefault().register(this)
        super.onResume()
        if (listingFragment != null) {
            showContainer()
        }
    }

    /**
     * Shows the results header only when the listener reports results and the context is not an
     * AgencySearchResultsActivity. The title appears only on page 1. For the first such event
     * resultsShown is false, so there is no reset; every later one resets the layout.
     */
    @Subscribe
    fun searchResultsPopulated(event: SearchPageState) {
        val context = context
        if (listener != null && listener!!.hasResults() && context !is AgencySearchResultsActivity) {
            binding.detailsLayout.visibility = View.VISIBLE
            binding.subtitleView.text = formatResultsCount(event.pageDetails.totalResults)
            binding.titleView.text = getString(ResourceIds.searchDescriptionFormat, event.searchCriteria.descriptionString)
            binding.titleView.visibility = if (event.pageDetails.getCurrentPage() == 1) View.VISIBLE else View.GONE
            binding.bannerBinding.optionsButton.updateSearchCriteria(event.searchCriteria)
            if (resultsShown) {
                resetResultsLayout()
            }
            resultsShown = true
        } else {
            binding.detailsLayout.visibility = View.GONE
            binding.titleView.visibility = View.GONE
        }
    }

    /**
     * Falls back to an empty string when no listing child is added or when its label is null.
     */
    override fun getTrackingLabel(): String {
        return if (listingFragment != null && listingFragment!!.isAdded) {
            val label = listingFragment!!.getTrackingLabel()
            label ?: ""
        } else ""
    }

    /**
     * Has a side effect: if listing media is loaded, it refreshes the media and locks the activity
     * to portrait before deferring to the base check.
     */
    override fun isScreenTrackingEnabled(): Boolean {
        if (this.isListingVisible) {
            releaseListing()
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        return super.isScreenTrackingEnabled()
    }

    /**
     * Routes each view model outcome to one display method, observed with this fragment as
     * lifecycle owner; a reset emission is what triggers the initial loadListing.
     */
    override fun observeViewModel() {
        viewModel.getResetLiveData().observe(this) { loadListing() }
        viewModel.getSearchLiveData().observe(this) { title -> updateTitle(title as CharSequence) }
        viewModel.getListingErrorLiveData().observe(this) { showErrorDialog() }
        viewModel.getGenericErrorLiveData().observe(this) { showRetryDialog() }
        viewModel.getListingDetailsLiveData().observe(this) { model -> showDevelopment(model as Development) }
        viewModel.getPropertiesInAreaLiveData().observe(this) { model -> showListingNotAvailable(model!!) }
        viewModel.getListingNumberLiveData().observe(this) { model -> showListing(model as Listing) }
        viewModel.getNotFoundLiveData().observe(this) { showNoResultsFragment() }
        viewModel.getNotAvailableLiveData().observe(this) { showEmptyState() }
    }

    /**
     * Does nothing, leaving the progress view up, unless both pageDetails and searchCriteria are
     * set. onContentReady fires before the child is committed, and onDevelopmentSelected fires
     * after the commit is scheduled.
     */
    private fun showDevelopment(model: Development) {
        if (pageDetails != null && searchCriteria != null) {
            isLoading = true
            developmentFragment = DevelopmentFragment.create(model, isMoveToUnits, pageDetails!!, searchCriteria!!).apply {
                setContactBar(binding.headerBinding.contactBar)
            }
            binding.footerBinding.progressView.visibility = View.GONE
            binding.headerBinding.contactBar.visibility = View.VISIBLE
            developmentFragment?.setPagingEnabled(!hidePaging)
            if (listener != null) {
                listener!!.onContentReady()
            }
            developmentFragment?.let { replaceChildFragment(it) }
            if (listener != null) {
                listener!!.onDevelopmentSelected(model)
            }
        }
    }

    /**
     * Always shows the not-available child. If the listener says the listing cannot be shown, the
     * search results panel opens; otherwise, including when there is no listener, the suggested
     * areas are posted and the results header is hidden.
     */
    private fun showListingNotAvailable(model: ListingNotAvailable) {
        isLoading = true
        val fragment = ListingNotAvailableFragment.newInstance(model, model.searchCriteriaForListing)
        binding.footerBinding.progressView.visibility = View.GONE
        binding.headerBinding.contactBar.visibility = View.GONE
        replaceChildFragment(fragment)
        if (listener != null && !listener!!.canShowListing(model)) {
            showSearchResults(model.searchCriteriaForListing)
        } else {
            EventBus.getDefault().post(SearchAreasHolder(model.suggestedAreas))
            binding.titleView.visibility = View.GONE
            binding.detailsLayout.visibility = View.GONE
        }
    }

    /**
     * Shows the not-found child and hides the contact bar and the progress view.
     */
    private fun showEmptyState() {
        val fragment = ListingNotFoundFragment()
        binding.headerBinding.contactBar.visibility = View.GONE
        binding.footerBinding.progressView.visibility = View.GONE
        replaceChildFragment(fragment)
    }

    /**
     * Requires pageDetails and searchCriteria, like showDevelopment; the new child gets the shared
     * contact bar before it is committed, and the listener is told after.
     */
    private fun showListing(model: Listing) {
        isLoading = true
        if (pageDetails != null && searchCriteria != null) {
            listingFragment = ListingFragment2.newInstance(model, promotedListingType, startImageIndex, pageDetails!!, searchCriteria!!, groupedListings).apply {
                attachListingContactBar(binding.headerBinding.contactBar)
            }
            listingFragment?.setShowPaging(!hidePaging)
            binding.headerBinding.contactBar.visibility = View.VISIBLE
            binding.footerBinding.progressView.visibility = View.GONE
            replaceChildFragment(listingFragment!!)
            if (listener != null) {
                listener!!.onListingSelected(model)
            }
        }
    }

    /**
     * Skips the swap when the activity is gone, finishing or unusable, and currentFragment changes
     * only when a commit is made. The host must be a BaseActivity for the cast, and the class-name
     * tag is what onCreateView looks up after recreation.
     */
    private fun replaceChildFragment(fragment: Fragment) {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        val activity = requireActivity() as BaseActivity<*>
        if (!activity.isActivityUnusable) {
            childFragmentManager.beginTransaction()
                    .replace(ViewIds.fragmentContainer, fragment, fragment::class.java.name)
                    .commit()
            currentFragment = fragment
        }
    }

    /**
     * Used when restoring after recreation: it records the child, shows the contact bar and hands
     * it to the restored child.
     */
    private fun showDevelopmentFragment(fragment: DevelopmentFragment) {
        currentFragment = fragment
        showContainer()
        fragment.setContactBar(binding.headerBinding.contactBar)
    }

    private fun showListingFragment(fragment: ListingFragment2) {
        currentFragment = fragment
        showContainer()
        listingFragment?.attachListingContactBar(binding.headerBinding.contactBar)
    }

    /**
     * Height is density.toInt() * 330 px, so density 3.0 or 3.5 both give 990 px. The side margins
     * are -15dp (-45 px at density 3), while the top margin is a raw -12 px.
     */
    private fun adjustResultsLayout(density: Float) {
        val searchResultsLayoutParms = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, density.toInt() * 330)
        val margin = -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, resources.displayMetrics).toInt()
        searchResultsLayoutParms.setMargins(margin, -12, margin, 0)
        binding.overlayFrame.layoutParams = searchResultsLayoutParms
    }

    /**
     * Returns early when the activity is missing or finishing, or when the fragment is unusable;
     * old overlay views are cleared first.
     */
    private fun showSearchResults(searchCriteria: SearchCriteria) {
        if (activity == null || requireActivity().isFinishing || isFragmentUnusable()) {
            return
        }
        binding.overlayFrame.removeAllViewsInLayout()
        // Resize the results panel on dense short screens and on less dense tall screens
        val density = resources.displayMetrics.density
        // For example, density 3.0 with a height of 1920 px gives a 990 px panel, and density 2.0
        // with 2200 px gives 1300 px; every other screen keeps the current layout params.
        if (density >= 3 && resources.displayMetrics.heightPixels < 2000) {
            adjustResultsLayout(density)
        } else if (density < 3 && resources.displayMetrics.heightPixels > 2000) {
            val searchResultsLayoutParms = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, density.toInt() * 650)
            binding.overlayFrame.layoutParams = searchResultsLayoutParms
        }

        binding.overlayFrame.visibility = View.VISIBLE

        // Created with false as its second argument and placed under its class-name tag in the
        // results container.
        searchResultsFragment = SearchResultsFragment.newInstance(searchCriteria, false)
        binding.titleView.visibility = View.VISIBLE
        searchResultsFragment?.let {
            childFragmentManager
                    .beginTransaction()
                    .replace(ViewIds.searchResultsContainer, it, searchResultsFragment?.javaClass?.name)
                    .commit()
        }
        // Sets the activity's app bar elevation to zero while the results panel is shown.
        requireActivity().findViewById<AppBarLayout>(ViewIds.appBarLayout).elevation = 0f
    }

    /**
     * Shows a listing error dialog whose only button dismisses it; it is skipped when the activity
     * is missing or finishing.
     */
    private fun showErrorDialog() {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        AlertDialog.Builder(requireContext(), StyleResources.Dialog)
                .setTitle(ResourceIds.dialogTitle)
                .setMessage(ResourceIds.listingErrorMessage)
                .setPositiveButton(ResourceIds.positiveButton) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                .show()
    }

    /**
     * The count picks the plural form and is then substituted into it, so 1 and 5 can read
     * differently.
     */
    private fun formatResultsCount(totalResults: Int): String {
        val context = requireContext()
        return String.format(QuantityStrings.getQuantityText(context, PluralRes.resultsCount, totalResults), totalResults)
    }

    /**
     * Lets the overlay fill its parent with -16dp margins on three sides and a 35dp bottom margin;
     * at density 2 that is -32 px and 70 px.
     */
    private fun resetResultsLayout() {
        binding.titleView.visibility = View.GONE
        val searchResultsLayoutParms = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -16f, resources.displayMetrics).toInt()
        searchResultsLayoutParms.setMargins(margin, margin, margin, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35f, resources.displayMetrics).toInt())
        binding.overlayFrame.layoutParams = searchResultsLayoutParms
    }

    /**
     * Runs once per reset emission but returns if a child is already shown. It shows the progress
     * view, which each show method hides again.
     */
    private fun loadListing() {
        if (currentFragment != null) {
            return
        }
        binding.footerBinding.progressView.visibility = View.VISIBLE
        binding.footerBinding.progressView.show()
        // modelType 1 is a listing, 2 is a development
        if (modelType == 1) {
            if (listingModel != null) {
                if (listingModel is Listing) {
                    showListing(listingModel as Listing)
                } else if (listingModel is ListingNotAvailable) {
                    showListingNotAvailable(listingModel as ListingNotAvailable)
                }
            } else if (listingNumber != null) {
                viewModel.fetchListingByNumber(listingNumber!!, userId, reportType, promotedListingType)
            } else {
                // Reached when neither a model nor a listing number was supplied; the error is
                // logged and the progress view stays visible.
                ErrorReporter.getInstance().logError("mListingNumber should not be null here :\r\n" +
                        "(modelType = " + modelType + ")\n\n" +
                        "(developmentId = " + developmentId + ")\n\n" +
                        "(PromotedListingType = " + promotedListingType + ")\n\n" +
                        "(LogListingViewsReportType = " + reportType + ")" +
                        "has criteria = " + (searchCriteria != null) + " ", ListingContainerFragment::class.java.name, requireContext())
            }
        } else if (modelType == 2) {
            // Assumes the argument model is a Development when modelType is 2.
            if (listingModel != null) {
                showDevelopment(listingModel as Development)
            } else {
                // No fetch is made when searchCriteria is null, since the development type comes
                // from it.
                searchCriteria?.let { viewModel.fetchListingDetails(developmentId, it.developmentType, userId) }
            }
        }
    }

    /**
     * Same dialog shape as showErrorDialog but with the generic message; its button only
     * dismisses.
     */
    private fun showRetryDialog() {
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        AlertDialog.Builder(requireContext(), StyleResources.Dialog)
                .setTitle(ResourceIds.dialogTitle)
                .setMessage(ResourceIds.genericErrorMessage)
                .setPositiveButton(ResourceIds.positiveButton) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                .show()
    }

    /**
     * Passes the view model's title to the host; it is dropped while detached.
     */
    private fun updateTitle(title: CharSequence) {
        if (listener != null) {
            listener!!.setTitle(title)
        }
    }

    /**
     * Shows the second not-found child, for getNotFoundLiveData, as opposed to showEmptyState's
     * child for getNotAvailableLiveData.
     */
    private fun showNoResultsFragment() {
        val fragment = ListingNotFoundFragment2()
        binding.headerBinding.contactBar.visibility = View.GONE
        binding.footerBinding.progressView.visibility = View.GONE
        replaceChildFragment(fragment)
    }

    private fun showContainer() {
        binding.headerBinding.contactBar.visibility = View.VISIBLE
    }

    /**
     * Argument keys; MODEL_TYPE, DEVELOPMENT_ID and LISTING_MODEL are public, so other code can
     * read them.
     */
    companion object {
        const val MODEL_TYPE = "ListingContainerFragment.modelType"
        private const val LISTING_NUMBER = "ListingContainerFragment.listingNumber"
        const val DEVELOPMENT_ID = "ListingContainerFragment.DevelopmentId"
        const val LISTING_MODEL = "ListingContainerFragment.listingModel"
        private const val PROMOTED_LISTING_TYPE = "ListingContainerFragment.promotedListingType"
        private const val REPORT_TYPE = "ListingContainerFragment.reportType"
        private const val USER_ID = "ListingContainerFragment.userID"
        private const val START_IMAGE_INDEX = "ListingContainerFragment.StartImageIndex"
        private const val GROUPED_LISTING = "ListingContainerFragment.GroupedListing"
        private const val MOVE_TO_UNITS = "ListingContainerFragment.moveToUnits"
        private const val HIDE_PAGING = "ListingContainerFragment.HidePaging"

        /**
         * Packs every argument into the bundle read by onCreate. searchCriteria may be null here,
         * but no listing or development is shown without it.
         */
        fun newInstance(modelType: Int,
                        listingNumber: String?,
                        developmentId: Int,
                        listingModel: Parcelable?,
                        promotedListingType: Int,
                        reportType: Int,
                        userId: Int,
                        startImageIndex: Int,
                        isMoveToUnits: Boolean,
                        hidePaging: Boolean,
                        pageDetails: PageDetails2,
                        searchCriteria: SearchCriteria?,
                        groupedListings: ArrayList<String>?): ListingContainerFragment {
            return ListingContainerFragment().apply {
                arguments = Bundle().apply {
                    putInt(MODEL_TYPE, modelType)
                    putString(LISTING_NUMBER, listingNumber)
                    putInt(DEVELOPMENT_ID, developmentId)
                    putParcelable(LISTING_MODEL, listingModel)
                    putInt(PROMOTED_LISTING_TYPE, promotedListingType)
                    putInt(REPORT_TYPE, reportType)
                    putInt(USER_ID, userId)
                    putInt(START_IMAGE_INDEX, startImageIndex)
                    putBoolean(MOVE_TO_UNITS, isMoveToUnits)
                    putStringArrayList(GROUPED_LISTING, groupedListings)
                    putBoolean(HIDE_PAGING, hidePaging)
                    putParcelable("SearchCriteria", searchCriteria)
                    putParcelable("PageDetails", pageDetails)
                }
            }
        }

        /**
         * modelType 2 with no model, so loadListing fetches the development by id using the
         * criteria's development type.
         */
        fun newDevelopmentInstance(developmentId: Int,
                                   isMoveToUnits: Boolean,
                                   pageDetails: PageDetails2,
                                   criteria: SearchCriteria): ListingContainerFragment {
            return newInstance(2, null, developmentId, null, 0, 0, 0, 0, isMoveToUnits, hidePaging = false, pageDetails, criteria, null)
        }

        /**
         * modelType 1 with no model, so loadListing fetches the listing by number; paging stays
         * enabled.
         */
        fun newListingInstance(listingNumber: String,
                               promotedListingType: Int,
                               reportType: Int,
                               startImageIndex: Int,
                               pageDetails: PageDetails2,
                               searchCriteria: SearchCriteria,
                               userId: Int,
                               groupedListings: ArrayList<String>?): ListingContainerFragment {
            return newInstance(1, listingNumber, 0, null, promotedListingType, reportType, userId, startImageIndex, false, false, pageDetails, searchCriteria, groupedListings)
        }

        /**
         * A listing fetch with promoted type, user id and start image index all 0, keeping the
         * group list for the child.
         */
        fun newGroupedListingInstance(listingNumber: String,
                                      reportType: Int,
                                      pageDetails: PageDetails2,
                                      searchCriteria: SearchCriteria,
                                      groupedListings: ArrayList<String>?): ListingContainerFragment {
            return newInstance(1, listingNumber, 0, null, 0, reportType, 0, 0, false, false, pageDetails, searchCriteria, groupedListings)
        }

        /**
         * The plainest listing case: every optional value is 0 and there is no group list.
         */
        fun newSimpleListingInstance(listingNumber: String,
                                     pageDetails: PageDetails2,
                                     searchCriteria: SearchCriteria): ListingContainerFragment {
            return newListingInstance(listingNumber, 0, 0, 0, pageDetails, searchCriteria, 0, null)
        }
    }
}
