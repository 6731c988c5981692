/*
 * Hosts the listing report tabs inside a title-less dialog. onCreate takes the listing number from
 * the arguments, onViewCreated adds or re-finds the tabs child fragment, and the custom dialog
 * swallows back presses while that child reports screen tracking enabled. The four repositories
 * are created in init for each instance.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.Toolbar
import app.resources.ViewIds
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import app.search.GeneralRepository
import app.search.ListingRepository
import app.search.SearchRepository
import app.search.SearchService
import app.search.UserRepository
import app.search.UserRepositoryImpl
import app.ui.binding.ToolbarLayoutBinding2

@SuppressLint("NonConstantResourceId")
open class ReportListingDialogFragment : BaseReportFragment<ToolbarLayoutBinding2>() {
    private val generalRepository: GeneralRepository
    private val dispatcherProvider: DispatcherProvider
    private val searchRepository: SearchRepository
    private val userRepository: UserRepository
    private var listingNumber: String? = null
    protected var contentFragment: ReportListingTabsFragment? = null
        private set

    override fun getScreenName(): String {
        return "ReportListing"
    }

    override val toolbar: Toolbar? get() {
        return binding.toolbar
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ToolbarLayoutBinding2 {
        return ToolbarLayoutBinding2.inflate(inflater, container, false)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate so it is ready before onViewCreated hands it to a newly created tabs
        // fragment; a missing key gives null.
        listingNumber = requireArguments().getString("KEY.ListingNumber")
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The title feature must be requested before the dialog's content view is set, which the
        // dialog fragment does after onCreateView returns.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return view
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar!!.setNavigationOnClickListener(navigationClickListener)
        // Only a fresh creation adds the child; after recreation the child fragment manager
        // restores it, and the class-name tag used here is what the lookup below matches.
        if (savedInstanceState == null) {
            contentFragment = ReportListingTabsFragment()
            childFragmentManager
                .beginTransaction()
                .replace(ViewIds.reportListingContainer, contentFragment!!, ReportListingTabsFragment::class.java.name)
                .commit()
            // commit is asynchronous, so the number is set on the instance directly instead of
            // waiting for it to attach.
            contentFragment!!.setListingNumber(listingNumber)
        } else {
            contentFragment =
                childFragmentManager.findFragmentByTag(ReportListingTabsFragment::class.java.name) as ReportListingTabsFragment?
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                // The content fragment may consume the back press first.
                if (contentFragment != null && contentFragment!!.isScreenTrackingEnabled()) {
                    return
                }
                // Every other case, including a missing content fragment, closes the dialog.
                dismiss()
            }
        }
    }

    init {
        generalRepository = SearchService()
        dispatcherProvider = SchedulerFactory.getInstance()
        searchRepository = ListingRepository()
        userRepository = UserRepositoryImpl()
    }
}
