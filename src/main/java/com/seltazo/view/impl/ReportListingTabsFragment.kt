/*
 * Hosts the five child fragments of a listing-report flow in one accordion panel and shows one of
 * them at a time. showTab hides every child and shows the one for the chosen step: 0 picks the
 * reporter, 1 and 2 list the consumer and agent reasons, 3 takes information entry, and 4 sends
 * the report. Children report progress with ReportListingViewChangedEvent on EventBus, and the
 * handler only records the tab, reason and reporter type. The new step appears when the accordion
 * button calls refreshTab. The current step, listing number, reporter type and reason survive
 * recreation through the saved-state Bundle.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources.IntResource
import app.resources.ViewIds
import app.search.ListingRepository
import app.search.SearchRepository
import app.search4.ReportListingViewChangedEvent
import app.search4.ReportReadyEvent
import app.ui.binding.ButtonsTextBinding
import com.seltazo.core.restservice.model.enums.ReporterTypeEnum
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@SuppressLint("NonConstantResourceId")
class ReportListingTabsFragment : BaseBindingFragment<ButtonsTextBinding>() {

    /**
     * The five child fragments are looked up by findChildFragments; showTab and resetTabs use !!,
     * so all of them must exist in the layout.
     */
    private var selectUserFragment: ReportListingSelectUserFragment? = null
    private var consumerFragment: ReportListingConsumerFragment? = null
    private var agentFragment: ReportListingAgentFragment? = null
    private var incorrectInformationFragment: ReportListingIncorrectInformationFragment? = null
    private var moreInformationFragment: ReportListingMoreInformationFragment? = null
    private var currentTab = 0
    /**
     * True after showTab displays any tab other than 0, and cleared when an event moves the flow
     * to tab 3.
     */
    private var tabActive = false
    private var reporterType: ReporterTypeEnum? = null
    /**
     * Stays null until an event supplies a reason; refreshTab refuses to advance an active tab
     * while it is null.
     */
    private var reasonCode: Int? = null
    private var listingNumber: String? = null
    private var reportModel: SearchRepository? = null
    private var tabCount: Int = 0
    /**
     * Time in milliseconds of the last touch event on the toggler text.
     */
    private var lastClickTime: Long = 0

    private fun showTab(newTab: Int) {

        // The child transaction runs only while the activity is usable, and only then does
        // currentTab change; the visibility updates below run either way.
        if(activity != null && !requireActivity().isFinishing && !(activity as BaseActivity<*>).isActivityUnusable){

            currentTab = newTab

            val transaction = childFragmentManager.beginTransaction()
            transaction.hide(selectUserFragment!!)
            transaction.hide(consumerFragment!!)
            transaction.hide(agentFragment!!)
            transaction.hide(incorrectInformationFragment!!)
            transaction.hide(moreInformationFragment!!)

            tabActive = true

            when (newTab) {

                0 -> {// select user
                    transaction.show(selectUserFragment!!)
                    tabActive = false
                }
                1 -> {// consumer reasons
                    transaction.show(consumerFragment!!)
                }
                2 -> {// agent reasons
                    transaction.show(agentFragment!!)
                }

                3 -> {// enter information
                    transaction.show(incorrectInformationFragment!!)

                }
                4 -> {// send report
                    // The last step receives the listing number, reason and reporter type before
                    // it is shown; listingNumber!! throws if no number was set.
                    if (moreInformationFragment != null) {
                        moreInformationFragment?.initListing(listingNumber!!, reasonCode, reporterType)
                        transaction.show(moreInformationFragment!!)
                    }
                }
            }
            transaction.commit()
        }

        binding.accordionDetail.visibility = View.GONE

        // For example, tab 0 hides the text and the toggler and shows the button, while tab 4
        // shows the text and the toggler and hides the button.
        binding.accordionTogglerText.visibility = if (newTab != 0) View.VISIBLE else View.GONE

        binding.accordionButton.visibility = if (newTab != 4) View.VISIBLE else View.GONE
        binding.accordionToggler.visibility = if (newTab != 4) View.GONE else View.VISIBLE
    }

    private fun refreshTab() {

        // On tab 0, or on an active tab with no reason, the accordion button only reveals the
        // detail view instead of switching tabs.
        if (currentTab == 0) {
            binding.accordionDetail.visibility = View.VISIBLE
            return
        } else if (tabActive && reasonCode == null) {
            binding.accordionDetail.visibility = View.VISIBLE
            return
        }

        // Otherwise it shows currentTab, which the last event may have moved ahead.
        showTab(currentTab)
    }

    private fun notifyReportReady() {
        // The ready event is posted only from the final step.
        if (currentTab == 4) {
            EventBus.getDefault().post(ReportReadyEvent())
        }
    }

    // Resets the tabs when touched again within a second of the last touch
    private fun isDoubleTap(): Boolean {

        // For example, a previous touch at 10000 ms and this one at 10500 ms gives a reset. Every
        // motion event updates the time, and returning true consumes that event so the click
        // listener does not get it.
        if (lastClickTime + 1000 > System.currentTimeMillis()) {
            resetTabs()
            lastClickTime = System.currentTimeMillis()
            return true
        }
        lastClickTime = System.currentTimeMillis()
        return false
    }

    /**
     * The nullable casts leave a field null when no fragment has that id.
     */
    private fun findChildFragments() {
        selectUserFragment =
            childFragmentManager.findFragmentById(ViewIds.reportListingSelectUserFragment) as ReportListingSelectUserFragment?
        consumerFragment =
            childFragmentManager.findFragmentById(ViewIds.reportListingConsumerFragment) as ReportListingConsumerFragment?
        agentFragment =
            childFragmentManager.findFragmentById(ViewIds.reportListingAgentFragment) as ReportListingAgentFragment?
        incorrectInformationFragment =
            childFragmentManager.findFragmentById(ViewIds.reportListingIncorrectInformationFragment) as ReportListingIncorrectInformationFragment?
        moreInformationFragment =
            childFragmentManager.findFragmentById(ViewIds.reportListingMoreInformationFragment) as ReportListingMoreInformationFragment?
    }

    /**
     * Clears the selections in four children, but not in the final step, and then returns to tab
     * 0.
     */
    private fun resetTabs() {
        tabActive = false
        reasonCode = null
        selectUserFragment!!.clearReporterSelection()
        consumerFragment!!.clearSelection()
        agentFragment!!.clearSelection()
        incorrectInformationFragment!!.clearReasonSelection()
        showTab(0)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonsTextBinding {
        return ButtonsTextBinding.inflate(inflater, container, false)
    }

    fun setListingNumber(listingNumber: String?) {
        this.listingNumber = listingNumber
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The children must be found before showTab dereferences them.
        findChildFragments()

        var newTab = 0
        val bundle = arguments

        // Saved state takes priority over the arguments, but only when it contains a tab.
        if (savedInstanceState != null && savedInstanceState.containsKey(LISTING_TAB_KEY)) {

            listingNumber = savedInstanceState.getString(LISTING_NUMBER_KEY)
            newTab = savedInstanceState.getInt(LISTING_TAB_KEY)
            // The reporter type is saved by its enum name and parsed back with valueOf.
            reporterType = savedInstanceState.getString(LISTING_REPORTER_TYPE_KEY)?.let { ReporterTypeEnum.valueOf(it) }

            // The reason is read back only if the key exists, because onSaveInstanceState skips a
            // null reason.
            if (savedInstanceState.containsKey(LISTING_REASON_KEY)) {
                reasonCode = savedInstanceState.getInt(LISTING_REASON_KEY)
            }

        } else if (bundle != null) {

            listingNumber = bundle.getString(LISTING_NUMBER_KEY)
        }

        // Registration lasts until onDestroy, and onCreateView can run again for the same
        // instance, so registering twice is avoided.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        tabCount = resources.getInteger(IntResource.reportListingTabCount)
        reportModel = ListingRepository()

        showTab(newTab)
        return view
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {

        binding.accordionTogglerText.setOnClickListener(null)
        binding.accordionTogglerText.setOnTouchListener(null)
        binding.accordionToggler.setOnClickListener(null)
        binding.accordionButton.setOnClickListener(null)

        super.onPause()
    }

    override fun isScreenTrackingEnabled(): Boolean {
        // Away from tab 0, this also resets the flow to the first step before it returns true.
        return if (currentTab != 0) {
            resetTabs()
            true
        } else {
            false
        }
    }

    @Subscribe
    fun onReportListingViewChangedEvent(event: ReportListingViewChangedEvent) {

        // The event does not switch children; the new tab appears on the next accordion button
        // click through refreshTab.
        binding.accordionButton.visibility = View.VISIBLE

        binding.accordionDetail.visibility = View.GONE

        // The reason is overwritten even when it is null, while the reporter type changes only
        // when the event carries one.
        reasonCode = event.reasonCode

        if (event.reporterType != null) {
            reporterType = event.reporterType
        }

        currentTab = event.tab

        // Clearing tabActive lets refreshTab show tab 3 even if no reason is set.
        if(event.tab == 3) {
            this.tabActive = false
        }
    }

    override fun onResume() {
        super.onResume()

        binding.accordionTogglerText.setOnClickListener {
            resetTabs()
        }

        binding.accordionTogglerText.setOnTouchListener { _, _ -> isDoubleTap() }

        binding.accordionToggler.setOnClickListener {
            notifyReportReady()
        }
        binding.accordionButton.setOnClickListener {
            refreshTab()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(LISTING_TAB_KEY, currentTab)
        outState.putString(LISTING_NUMBER_KEY, listingNumber)
        outState.putString(LISTING_REPORTER_TYPE_KEY, reporterType?.name)
        // A null reason is left out, which the restore code in onCreateView relies on.
        reasonCode?.let { outState.putInt(LISTING_REASON_KEY, it) }
    }

    companion object {
        /**
         * This key is shared by the arguments and the saved state.
         */
        val LISTING_NUMBER_KEY: String = "REPORT_LISTING_NUMBER"
        private val LISTING_TAB_KEY = "REPORT_LISTING_TAB"
        private val LISTING_REASON_KEY = "REPORT_LISTING_REASON"
        private val LISTING_REPORTER_TYPE_KEY = "REPORT_LISTING_REPORTER_TYPE"

        /**
         * Creates an instance of the Fragment
         *
         * @param listingNumber Listing Number to query
         */
        fun newInstance(listingNumber: String?): ReportListingTabsFragment {
            val fragment = ReportListingTabsFragment()
            val args = Bundle()
            args.putString(LISTING_NUMBER_KEY, listingNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
