/*
 * Hosts a report form for one development in a dialog. It reads the development id from the
 * arguments, finds the child ReportDevelopmentFragment in the layout's container, and hands it the
 * id on first creation. The first button posts a PostReportEvent to the default EventBus for any
 * subscriber, while the second button and the toolbar navigation close the dialog.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.seltazo.R
import app.ui.binding.ToolbarButtonsBinding
import events.PostReportEvent
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import app.search.GeneralRepository
import app.search.ListingRepository
import app.search.SearchRepository
import app.search.SearchService
import app.search.UserRepository
import app.search.UserRepositoryImpl
import org.greenrobot.eventbus.EventBus

@SuppressLint("NonConstantResourceId")
open class ReportDevelopmentDialog : BaseReportFragment<ToolbarButtonsBinding>() {
    override fun getScreenName(): String = DEV_SCREEN_NAME

    private var reportFragment: ReportDevelopmentFragment? = null
    private var developmentId: Int? = null
    private val listingRepository: ListingRepository = ListingRepository()
    private val dispatcherProvider: DispatcherProvider = SchedulerFactory.create()
    private val searchRepository: GeneralRepository = SearchService()
    private val userRepository: UserRepository = UserRepositoryImpl()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ToolbarButtonsBinding
        = ToolbarButtonsBinding.inflate(inflater, container, false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key gives 0, not null.
        developmentId = requireArguments().getInt("KEY.DevelopmentId")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)
        // requestFeature must run before the dialog's content is set, so it is called while the
        // view is created. dialog!! throws when the fragment has no dialog.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return result
    }


    /**
     * Supplies the overridden toolbar property from this binding.
     */
    override val toolbar get() = binding2.toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setNavigationOnClickListener(navigationClickListener)
        // The cast gives null when the container holds no fragment, and the !! below then throws.
        reportFragment = childFragmentManager.findFragmentById(R.id.reportFragmentContainer)
                as ReportDevelopmentFragment?
        if (savedInstanceState == null) {
            reportFragment!!.setDevelopmentId(developmentId)
        }
        binding2.button.setOnClickListener {
            EventBus.getDefault().post(PostReportEvent())
        }
        binding2.button2.setOnClickListener {
            dismiss()
        }
    }


    companion object {
        private val DEV_SCREEN_NAME = "ReportDevelopment"
    }
}
