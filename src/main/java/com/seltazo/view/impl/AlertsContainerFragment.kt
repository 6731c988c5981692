/*
 * Fills a right-hand panel with one of three child fragments: an alerts list, a retry view or a
 * logged-out contact view, chosen from session state and feed results. Each onResume registers
 * with EventBus and calls loadAlerts. loadAlerts either shows the list at once from cached view
 * model items or starts a first-page load. The load's result comes back through resultsLiveData
 * into handleNotifications, which calls showFragment. The awaitingSearch flag blocks overlapping
 * loads. currentView stops the same child class from being replaced twice, and the two buttons'
 * visibility decides whether leftPanel shows.
 */
package com.seltazo.view.impl

import app.result.AccountManager
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ButtonPanelBinding
import com.seltazo.core.exceptions.UnauthorizedException
import com.seltazo.core.models.homeFeed.NotificationResult
import app.core.AppSessionObserver
import app.resource.Resource
import app.search4.AccountLoggedOutEvent
import app.search4.ErrorResult
import events.NotificationsLoadedEvent
import app.search4.SavedSearchDeletedEvent
import events.SavedSearchDismissedEvent
import app.search4.SavedSearchSyncPlan
import app.search4.SavedSearchesChangedEvent
import app.viewmodel3.MapViewModelFactory
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.resources.ViewIds
import app.util.CollectionUtils
import app.util.DeviceUtils
import app.util.ProviderRegistry
import app.viewmodel2.FeedViewModel

@SuppressLint("NonConstantResourceId")
class AlertsContainerFragment : BaseViewModelFragment<FeedViewModel, ButtonPanelBinding>(), PhoneAlertsFragment.MapFragmentListener {
    /**
     * Fully qualified class name of the child in rightPanel, or null before the first one is
     * shown.
     */
    private var currentView: String? = null
    /**
     * True from loadFirstPage until a result or an ErrorResult arrives; while set, loadAlerts does
     * nothing.
     */
    private var awaitingSearch = false
    @Inject
    lateinit var viewModelProviderFactory: MapViewModelFactory
    /**
     * Panel visibility is set on every call, but the transaction runs only when the child class
     * changes. The class name is also the tag that markAllAsRead looks up.
     */
    private fun showFragment(fragment: Fragment) {
        if (activity == null || requireActivity().isFinishing || isFragmentUnusable()) {
            return
        }

        val fragmentClass = fragment.javaClass.name

        binding!!.framePanel.visibility = View.GONE
        binding!!.rightPanel.visibility = View.VISIBLE
        
        if (fragment is PhoneAlertsFragment) {
            binding!!.leftPanel.visibility = View.VISIBLE
        } else {
            binding!!.leftPanel.visibility = View.GONE
        }
        
        //---- don't replace the same fragment again
        if (currentView == fragmentClass) return

        // updateContainerVisibility can override the leftPanel choice made above: with
        // actionButton now INVISIBLE, leftPanel becomes GONE if secondaryButton is also GONE.
        binding!!.actionButton.visibility = View.INVISIBLE
        updateContainerVisibility()

        //---- update current view
        currentView = fragmentClass
        currentView = fragment.javaClass.name

        binding!!.rightPanel.removeAllViewsInLayout()
        // commit is asynchronous and fails once state is saved, which is why handleNotifications
        // checks isStateSaved first.
        childFragmentManager
            .beginTransaction()
            .replace(ViewIds.rightPanel, fragment, fragment.javaClass.name)
            .commit()
    }

    /**
     * Non-empty notifications show the alerts list; an empty list shows SearchRetryFragment.
     */
    private fun handleNotifications(notificationResult: NotificationResult) {
        awaitingSearch = false

        // awaitingSearch is already cleared here, so the next onResume can start a new load and
        // redo the switch.
        if (isStateSaved) return
        if (!notificationResult.notifications.isEmpty()) {
            showFragment(PhoneAlertsFragment.newInstance())
        } else {
            showFragment(SearchRetryFragment())
        }
    }

    private var listener: PhoneAlertsFragment.MapFragmentListener? = null
    /**
     * Caches the host context only if it implements the interface; until then it is checked again
     * on every call.
     */
    private fun resolveListener(): PhoneAlertsFragment.MapFragmentListener? {
        if (listener == null && context is PhoneAlertsFragment.MapFragmentListener) {
            listener = context as PhoneAlertsFragment.MapFragmentListener?
        }
        return listener
    }

    /**
     * Runs from the status observer's callback. If another child is showing, the lookup returns
     * null and only the toast appears.
     */
    private fun markAllAsRead() {
        val phoneAlertsFragment = childFragmentManager.findFragmentByTag(PhoneAlertsFragment::class.java.name) as PhoneAlertsFragment?
        phoneAlertsFragment?.onRefresh()

        if (context != null) {
            Toast.makeText(context, "Notifications marked as read", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Entry point for onResume and every subscribed event.
     */
    private fun loadAlerts() {
        //---- Stop what you are doing
        if (awaitingSearch) return

        if (AppSessionObserver.instance.sessionStore.isLoggedIn()) {
            setProgressVisible(true)

            // Cached items show the list without a load; otherwise awaitingSearch is set so
            // repeated events don't start parallel loads.
            if (!CollectionUtils.isEmpty(viewModel.getItems(true))) {
                showFragment(PhoneAlertsFragment.newInstance())
            } else {
                if (awaitingSearch) return
                awaitingSearch = true
                viewModel.loadFirstPage()
            }
        } else {
            showLoggedOutState()
        }
    }

    /**
     * Switches secondaryButton between VISIBLE and GONE, then recomputes leftPanel.
     */
    private fun setProgressVisible(show: Boolean) {
        binding!!.secondaryButton.visibility = if (show) View.VISIBLE else View.GONE
        updateContainerVisibility()
    }

    private fun showLoggedOutState() {
        setProgressVisible(false)
        showFragment(ContactFragment())
    }

    fun showSaveSearchDialog() {
        val provider = ProviderRegistry.provider
        provider.show(childFragmentManager)
    }

    /**
     * Example: when logged out, secondaryButton is GONE and actionButton is INVISIBLE, so
     * leftPanel is GONE; if either button shows, leftPanel is VISIBLE.
     */
    private fun updateContainerVisibility() {
        if (binding!!.actionButton.visibility == View.INVISIBLE && binding!!.secondaryButton.visibility == View.GONE) {
            binding!!.leftPanel.visibility = View.GONE
        } else {
            binding!!.leftPanel.visibility = View.VISIBLE
        }
    }

    /**
     * actionButton shows only when the event reports unread items. The event is then forwarded to
     * the host, if it implements the listener.
     */
    override fun onNotificationsLoaded(ev: NotificationsLoadedEvent) {
        binding!!.actionButton.visibility = if (ev != null && ev.hasUnread()) View.VISIBLE else View.INVISIBLE
        updateContainerVisibility()
        if (resolveListener() != null) {
            resolveListener()?.onNotificationsLoaded(ev)
        }
    }

    override fun observeViewModel() {
        // Each emitted value is cast to NotificationResult. The status observer gives
        // handleResource a callback that runs markAllAsRead.
        viewModel.resultsLiveData.observe(this, Observer { searchResults: Any? -> handleNotifications(searchResults as NotificationResult) })
        viewModel.statusLiveData.observe(this, Observer { resource: Resource<Unit> -> handleResource(resource) { view: Unit -> markAllAsRead() } })
    }

    override fun createViewModel(): FeedViewModel {
        // The view model is scoped to this fragment, so viewModelProviderFactory must be injected
        // before this runs.
        return ViewModelProvider(this, viewModelProviderFactory).get(FeedViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonPanelBinding {
        return ButtonPanelBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Restoring this stops showFragment from replacing a child that the fragment manager has
        // already restored.
        if (savedInstanceState != null) {
            currentView = savedInstanceState.getString("CURRENT_VIEW")
        }

        setProgressVisible(true)

        //---- Fixed left panel height when hosted in the alerts tab
        if (context is TabAlertsActivity) {
            val layoutParams = binding!!.leftPanel.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = DeviceUtils.dpToPx(43f).toInt()
            binding!!.leftPanel.layoutParams = layoutParams
        }
        return view
    }

    /**
     * Paired with onResume, so events and button clicks are handled only while the fragment is
     * resumed.
     */
    override fun onPause() {
        super.onPause()

        //---- UNREGISTER for EventBus
        EventBus.getDefault().unregister(this)
        binding!!.secondaryButton.setOnClickListener(null)
        binding!!.actionButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()

        //---- REGISTER for EventBus
        EventBus.getDefault().register(this)

        loadAlerts()
        binding!!.secondaryButton.setOnClickListener { showSaveSearchDialog() }
        // The action button starts a notifications load; the results come back through the view
        // model's observers.
        binding!!.actionButton.setOnClickListener { viewModel.loadNotifications() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back under the same key in onCreateView.
        outState.putString("CURRENT_VIEW", currentView)
    }

    /**
     * Every event subscriber below only reruns loadAlerts, which does nothing while a load is
     * pending.
     */
    @Subscribe
    fun onSavedSearchDeleted(event: SavedSearchDeletedEvent?) {
        loadAlerts()
    }

    @Subscribe
    fun onServiceError(ev: ErrorResult) {
        awaitingSearch = false
        if (ev.exception is UnauthorizedException) {
            if (AppSessionObserver.instance.sessionStore.isLoggedIn()) {
                AccountManager.logout()
            }
            showLoggedOutState()
        }
    }

    @Subscribe
    fun saveSearchesChanged(event: SavedSearchesChangedEvent?) {
        loadAlerts()
    }

    @Subscribe
    fun saveSearchesDismissed(event: SavedSearchDismissedEvent?) {
        loadAlerts()
    }

    @Subscribe
    fun saveSearchesSynced(event: SavedSearchSyncPlan?) {
        loadAlerts()
    }

    @Subscribe
    fun userLoggedOut(event: AccountLoggedOutEvent?) {
        loadAlerts()
    }

    companion object
}
