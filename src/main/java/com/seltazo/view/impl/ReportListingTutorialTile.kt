/*
 * Shows a tutorial card around a listing tile that asks for feedback on reporting listings and can
 * open the report flow in place. Feedback clicks and ReportCompletedEvent both pass through
 * trackFeedback, which notifies NotificationRuleManager and switches currentTab. Tab 2 shows the
 * thank-you panel, and tab 3 adds ReportListingTabsFragment through the child fragment manager.
 * The listing comes from setListing, from restoreState, or from setListingNumber, which fetches
 * it. setChildFragmentManager must be called before tab 3 is reached, since showReportFragment
 * dereferences the manager with !!.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.seltazo.core.adapters.viewHolders.ListingTileView
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.models.searchResults.ListingSearchResult
import app.ui.binding.GridPanelBinding
import app.search4.ReportCompletedEvent
import app.core.NotificationRuleManager
import app.preferences.AppPreferences
import app.preferences.SharedPreferencesManager
import app.lifecycle.ErrorHandlingPresenter
import app.search.ListingRepository
import app.resources.LayoutIds
import app.resources.ViewIds
import app.scheduling.SchedulerFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@SuppressLint("NonConstantResourceId")
class ReportListingTutorialTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    BindingCardView<GridPanelBinding>(context, attrs, defStyle) {

    private var listing: ListingSearchResult? = null
    private var tileView: ListingTileView
    private var currentTab: Int = 0
    private var fragmentManager: FragmentManager? = null
    private var reportFragment: ReportListingTabsFragment? = null
    private var tracker: SharedPreferencesManager

    init {
        val inflater = LayoutInflater.from(context)
        binding = GridPanelBinding.inflate(inflater, this, true)

        // The cast requires the root of this layout to be a ListingTileView; it is placed into
        // fourthPanel.
        val container = inflater.inflate(LayoutIds.listingTile, this, false)
        tileView = container as ListingTileView

        binding.fourthPanel.addView(tileView)

        tracker = AppPreferences()

        // Tab 0 matches no branch in setCurrentTab, so this only stores the value.
        setCurrentTab(0)
    }

    /**
     * Removes the click listeners set in onAttachedToWindow.
     */
    public override fun doCleanup() {
        binding.thirdPanel.setOnClickListener(null)
        binding.sixthPanel.setOnClickListener(null)
        binding.fifthPanel.setOnClickListener(null)
        binding.imageView.setOnClickListener(null)

        super.doCleanup()
    }

    protected override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration follows attachment, so ReportCompletedEvent reaches the tile only while it
        // is attached to a window.
        EventBus.getDefault().register(this)

        binding.thirdPanel.setOnClickListener { onGreatClicked() }
        binding.sixthPanel.setOnClickListener { onOkClicked() }
        binding.fifthPanel.setOnClickListener { onNoClicked() }
        binding.imageView.setOnClickListener { hideTile() }
    }

    protected override fun onDetachedFromWindow() {

        EventBus.getDefault().unregister(this)

        super.onDetachedFromWindow()
    }

    @Subscribe
    fun onReportListingCompleted(@Suppress("UNUSED_PARAMETER") event: ReportCompletedEvent) {

        trackFeedback("report_listings_feedback_recieved")
    }

    fun getListing(): ListingSearchResult? {
        return listing
    }

    fun getCurrentTab(): Int {
        return currentTab
    }

    /**
     * Throws unless tab 3 has been reached and created or found the report fragment.
     */
    fun isReportOpen(): Boolean {
        return reportFragment!!.isScreenTrackingEnabled()
    }

    /**
     * The listing is bound before the tab is applied because tab 3 reads listing.listingNumber. A
     * restored tab 3 also needs the fragment manager to be set beforehand.
     */
    fun restoreState(saveInstanceState: Bundle?) {

        if (saveInstanceState == null || !saveInstanceState.containsKey(LISTING_KEY)) return

        val listing = saveInstanceState.getParcelable<ListingSearchResult>(LISTING_KEY)

        if (listing != null) {
            setListing(listing)
            setCurrentTab(saveInstanceState.getInt(CURRENT_TAB_KEY))
        }
    }

    fun saveState(outState: Bundle) {
        outState.putParcelable(LISTING_KEY, listing)
        outState.putInt(CURRENT_TAB_KEY, getCurrentTab())
    }

    fun setChildFragmentManager(childFragmentManager: FragmentManager?) {
        this.fragmentManager = childFragmentManager
    }

    fun onGreatClicked() {
        trackFeedback("report_listings_feedback_greatClicked")
    }

    /**
     * Tab 2 hides an open report fragment and then shows the thanks panel. Tab 3 shows the report,
     * and any other value is only stored.
     */
    fun setCurrentTab(currentTab: Int) {
        this.currentTab = currentTab

        when (currentTab) {
            2 -> {
                //set thank you visible
                if (fragmentManager != null && reportFragment != null) {
                    fragmentManager!!.beginTransaction().hide(reportFragment!!).commit()
                }

                showThanksPanel()
            }

            3 -> {
                showReportFragment()
            }
        }
    }

    fun setListing(listing: ListingSearchResult) {

        // Nothing is bound when the hosting activity is finishing or destroyed. Otherwise the soft
        // keyboard starts hidden and the window resizes around it.
        if (context is BaseActivity<*>) {
            val activity: Activity = context as BaseActivity<*>

            if (activity.isFinishing || activity.isDestroyed) {
                return
            }

            activity.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            )
        }

        this.listing = listing

        // The search criteria come from the new listing's search type and are set before the
        // listing is bound.
        tileView.setSearchCriteria(SearchCriteria(this.listing!!.getSearchType()))
        tileView.setPageDetails(PageDetails())
        if (this.listing != null) {
            tileView.bindListing(this.listing!!, null)
        }

        visibility = VISIBLE
    }

    /**
     * Looks up a single listing number through getComparisonListings, and ListingNumberCallback
     * binds the result on the UI scheduler.
     */
    fun setListingNumber(listingNumber: String) {
        val repository = ListingRepository()
        val listingNumbers = ArrayList<String>()
        listingNumbers.add(listingNumber)
        val call = repository.getComparisonListings(listingNumbers)
        call.subscribeOn(SchedulerFactory.SchedulerProvidersCompanion.getInstance().backgroundScheduler())
            .observeOn(SchedulerFactory.SchedulerProvidersCompanion.getInstance().uiScheduler())
            .subscribe(ListingNumberCallback())
    }

    fun onNoClicked() {
        trackFeedback("report_listings_feedback_noClicked")
    }

    fun onOkClicked() {
        trackFeedback("report_listings_feedback_okClicked")
    }

    private fun trackFeedback(feedbackEvent: String) {
        NotificationRuleManager.instance.onRatingEvent(feedbackEvent)

        // For example, a No click notifies the rule manager with the noClicked string and moves to
        // tab 3. Any other string is only passed to the rule manager.
        if (feedbackEvent == "report_listings_feedback_greatClicked" || feedbackEvent == "report_listings_feedback_okClicked" || feedbackEvent == "report_listings_feedback_recieved") {
            setCurrentTab(2)
        } else if (feedbackEvent == "report_listings_feedback_noClicked") {
            setCurrentTab(3)
        }
    }

    private fun showReportFragment() {

        // An existing fragment with this tag is reused, so recreation does not add a second copy.
        // A new one replaces the contents of reportListingContainer without a back stack entry.
        reportFragment =
            fragmentManager!!.findFragmentByTag(REPORT_LISTING_TAG) as ReportListingTabsFragment?

        if (reportFragment == null) {
            reportFragment = ReportListingTabsFragment.newInstance(listing!!.listingNumber)
            fragmentManager!!.beginTransaction()
                .replace(ViewIds.reportListingContainer, reportFragment!!, REPORT_LISTING_TAG).disallowAddToBackStack()
                .commit()
        }

        binding.seventhPanel.visibility = View.GONE
        binding.secondPanel.visibility = View.GONE
    }

    private fun showThanksPanel() {

        binding.seventhPanel.visibility = View.GONE
        binding.secondPanel.visibility = View.VISIBLE

        // Reaching the thank-you panel also calls hideReportListingsTutorial on the preferences,
        // as closing the tile does.
        tracker.hideReportListingsTutorial()
    }

    fun hideTile() {

        tracker.hideReportListingsTutorial()
        visibility = View.GONE
    }

    /**
     * Errors are ignored. The result is cast to a ResponseWithGoogleAnalytics whose value is a
     * list, and only a list of exactly one element is bound. Zero or several listings leave the
     * tile as it was.
     */
    private inner class ListingNumberCallback :
        ErrorHandlingPresenter(screenName = "ReportListing") {
        override fun handleError(e: Throwable) {}

        override fun onFinished() {
            if (getResult() != null) {
                if (((getResult() as ResponseWithGoogleAnalytics<*>?)?.value as List<*>?)!!.size == 1) {
                    setListing(((getResult() as ResponseWithGoogleAnalytics<*>?)?.value as List<*>?)!![0] as ListingSearchResult)
                }
            }
        }
    }

    companion object {

        private const val LISTING_KEY = "REPORT_LISTING_LISTING"
        private const val CURRENT_TAB_KEY = "REPORT_LISTING_LISTING_CURRENT_TAB"
        private const val REPORT_LISTING_TAG = "REPORT_LISTING_TAG"
    }

}
