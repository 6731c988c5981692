/*
 * Base dialog fragment for report screens that closes itself through goBackIfActive in two cases:
 * when the toolbar navigation is tapped, and when a ReportCompletedEvent arrives on the default
 * EventBus. It registers on the bus in onStart and unregisters in onStop, so completion events
 * close it only while it is started. Reporter name and email are restored from saved state.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import app.search4.ReportCompletedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@SuppressLint("NonConstantResourceId")
abstract class BaseReportFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {
    private var reporterName: String? = null
    private var reporterEmailAddress: String? = null
    /**
     * Must be non-null by onViewCreated; the !! there throws otherwise.
     */
    public abstract val toolbar: Toolbar?
    private val toolbarNavigationListener: View.OnClickListener = View.OnClickListener { view ->
        onNavigationClicked(
            view
        )
    }

    protected val navigationClickListener: View.OnClickListener
        protected get() = toolbarNavigationListener

    private fun onNavigationClicked(view: View) {
        goBackIfActive()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Values are restored only on recreation from saved state; on a fresh start both stay
        // null.
        if (savedInstanceState != null) {
            reporterName = savedInstanceState.getString("REPORTER_NAME")
            reporterEmailAddress = savedInstanceState.getString("REPORTER_EMAIL_ADDRESS")
        }
    }

    @Subscribe
    fun onReportCompleted(reportCompletedEvent: ReportCompletedEvent) {
        goBackIfActive()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar!!.setNavigationOnClickListener(toolbarNavigationListener)
    }

    companion object
}
