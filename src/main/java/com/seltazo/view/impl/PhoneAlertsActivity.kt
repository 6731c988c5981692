/*
 * Hosts the phone alerts screen inside the navigation drawer layout: onCreate inflates the alerts
 * layout into the content frame and caches its views, and onResume refreshes, hides the soft
 * keyboard and may open the save-search dialog. EventBus handlers for saved-search, sync and login
 * changes all route to refreshAlerts. NotificationsLoadedEvent callbacks arrive through
 * PhoneAlertsFragment.MapFragmentListener and toggle the alert button. The currentView string
 * survives recreation through the instance-state bundle under CURRENT_VIEW.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import app.resources.R
import app.search4.AccountLoggedOutEvent
import app.search4.NotificationsLoadedEvent
import app.search4.SavedSearchDeletedEvent
import app.search4.SavedSearchSyncPlan
import app.search4.SavedSearchesChangedEvent
import app.search4.SavedSearchesDismissedEvent
import app.search4.UserLoggedInEvent
import app.resources.ViewIds
import app.ui.binding.NavigationDrawerBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@SuppressLint("NonConstantResourceId")
class PhoneAlertsActivity : BaseActivity<NavigationDrawerBinding>(), PhoneAlertsFragment.MapFragmentListener
{
    companion object
    {
    }

    private var container: LinearLayout? = null
    private var primaryView: View? = null
    private var secondaryView: View? = null
    private var alertButton : Button ? = null

    private var currentView: String? = null
    private var startOnAlert = false

    override fun getBottomNavigationItemId() = 3

    override fun inflateBinding(inflater: LayoutInflater): NavigationDrawerBinding
        = NavigationDrawerBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // attachToRoot is true, so the inflated layout joins the content frame at once and the
        // findViewById calls below can reach its children.
        layoutInflater.inflate(R.layout.fragment_alerts_phone, findViewById<ViewGroup>(ViewIds.contentFrame), true)

        container = findViewById(R.id.phone_alerts_content_layout)
        primaryView = findViewById(R.id.phone_alerts_first_layout)
        secondaryView = findViewById(R.id.phone_alerts_second_layout)
        alertButton = findViewById(R.id.phone_alerts_button)

        // On first launch the bundle is null and currentView stays null; after recreation it holds
        // the value written by onSaveInstanceState.
        if (savedInstanceState != null)
            currentView = savedInstanceState.getString("CURRENT_VIEW")

        // A missing START_ON_ALERT extra defaults to false, leaving the flag unset.
        if (intent.getBooleanExtra("START_ON_ALERT", false))
            startOnAlert = true
    }

    override fun onDestroy()
    {
        // The registration check keeps unregister from running on an instance that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    override fun onResume()
    {
        super.onResume()

        // An unusable activity returns before the refresh, the keyboard hiding and the
        // startOnAlert check, so a pending dialog waits for a later resume.
        if (isActivityUnusable)
            return

        refreshAlerts()

        // The keyboard is hidden only when some view holds focus, because hideSoftInputFromWindow
        // needs that view's window token.
        if(currentFocus != null)
        {
            var imm : InputMethodManager? = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            imm!!.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }

        // startOnAlert is cleared here, so the dialog opens only on the first resume. The cast throws if the
        // container holds anything but an AlertsContainerFragment.
        if (startOnAlert)
        {
            startOnAlert = false
            (supportFragmentManager.findFragmentById(R.id.phone_alerts_switch_container) as AlertsContainerFragment).showSaveSearchDialog()
        }
    }

    override fun onNotificationsLoaded(event: NotificationsLoadedEvent)
    {
        // GONE rather than INVISIBLE, so the button takes no space when there are no
        // notifications.
        alertButton?.visibility = if (event.hasNotifications()) View.VISIBLE else View.GONE
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        // Writes null when no view was restored, and getString reads it back as null.
        outState.putString("CURRENT_VIEW", currentView)
    }

    private fun refreshAlerts()
    {
    }

    // This subscriber and each one below ignore the event payload and only call refreshAlerts.
    @Subscribe
    fun onSavedSearchDeleted(event: SavedSearchDeletedEvent)
    {
        refreshAlerts()
    }

    @Subscribe
    fun saveSearchesDismissed(event: SavedSearchesDismissedEvent)
    {
        refreshAlerts()
    }

    @Subscribe
    fun saveSearchesChanged(event: SavedSearchesChangedEvent)
    {
        refreshAlerts()
    }

    @Subscribe
    fun saveSearchesSynced(event: SavedSearchSyncPlan)
    {
        refreshAlerts()
    }

    @Subscribe
    fun userLoggedOut(event: AccountLoggedOutEvent)
    {
        refreshAlerts()
    }

    @Subscribe
    fun userLoggedIn(event: UserLoggedInEvent)
    {
        refreshAlerts()
    }

    override fun onStart()
    {
        super.onStart()

        // refreshAlerts runs in both onStart and onResume, so a normal start calls it twice.
        refreshAlerts()
    }
}
