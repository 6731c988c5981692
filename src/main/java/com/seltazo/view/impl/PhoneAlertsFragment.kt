/*
 * Shows a paged, swipe-to-refresh list of notifications backed by NotificationResultsViewModel.
 * Loads start from resetAndLoad, onRefresh or loadNextPageIfPossible. The view model publishes
 * NotificationResultEvent values through LiveData, and handleResponse picks an error, empty or
 * list state and appends results to the NotificationsAdapter. A ScrollLoadTrigger bound to the
 * layout manager and adapter is created on resume, replaced when the adapter is rebuilt and
 * removed on stop. The fragment is registered on EventBus only between onStart and onStop, and its
 * parent fragment must implement MapFragmentListener to receive each loaded batch.
 */
package com.seltazo.view.impl

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.NotificationsAdapter
import app.preferences.AppPreferences
import app.preferences.SharedPreferencesManager
import app.resources.R
import app.result.NotificationResultEvent
import app.results.PageDetails2
import app.results.SearchResultsFragment2
import app.search4.ListingInfoBinding
import app.search4.NotificationsLoadedEvent
import app.search4.SavedSearchEdit
import app.search4.SavedSearchesChangedEvent
import app.search4.UpdatedCountEvent
import app.ui.binding.RefreshableListBinding
import app.viewmodel.NotificationResultsViewModel
import app.viewmodel3.MapViewModelFactory
import com.seltazo.core.models.PageDetails
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.homeFeed.NotificationResult
import com.seltazo.core.models.searchResults.BaseSearchResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import paging.ScrollLoadTrigger

@SuppressLint("NonConstantResourceId")
class PhoneAlertsFragment : BaseViewModelFragment<NotificationResultsViewModel, RefreshableListBinding>(), SearchResultsFragment2, SwipeRefreshLayout.OnRefreshListener
{

    // Runs on the main thread because it touches views. The badge appears only when the count is
    // positive and the list is scrolled away from the top: count 3 at offset 0 shows nothing,
    // while count 3 after scrolling sets the title to 3 and shows the overlay.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeFeedRefresh(event: UpdatedCountEvent)
    {
        // show indicator
        if (event.count > 0 && binding.recyclerView.computeVerticalScrollOffset() > 0)
        {
            //Show the badge
            binding.titleText.text = event.count.toString()
            binding.overlay.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeFeedRefresh(event: ListingInfoBinding)
    {
    }

    private var alertsAdapter: SharedPreferencesManager? = null

    private var listener: MapFragmentListener? = null
    lateinit var viewModelProviderFactory: MapViewModelFactory

    // Builds the view model through the factory; viewModelProviderFactory must be set before this
    // runs, or the lateinit access throws.
    override fun createViewModel(): NotificationResultsViewModel = ViewModelProvider(this, viewModelProviderFactory)[NotificationResultsViewModel::class.java]

    private var resultRegistry: androidx.activity.result.ActivityResultLauncher<android.content.Intent>? = null

    override val resultLauncher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>? get() = resultRegistry

    override val lifecycleOwner: LifecycleOwner get() = this

    // Each read creates a new criteria object with argument 1, and pageDetails likewise returns a
    // fresh PageDetails on each read.
    override val searchCriteria: SearchCriteria get() = SearchCriteria(1)

    override val pageDetails: PageDetails2 get() = PageDetails()

    private var notificationAdapter: NotificationsAdapter?= null

    // Returns the cached adapter when one exists; otherwise it builds a new one without storing
    // it, so the caller must assign the result, as rebuildAdapter does.
    private fun ensureAdapter(): NotificationsAdapter
    {
        if (notificationAdapter == null)
        {
            return NotificationsAdapter(this, viewModel)
        }

        return notificationAdapter!!
    }

    companion object
    {
        fun newInstance(): PhoneAlertsFragment = PhoneAlertsFragment();
    }

    // Implemented by the parent fragment; onAttach throws if the parent does not implement it.
    interface MapFragmentListener
    {
        fun onNotificationsLoaded(event: NotificationsLoadedEvent)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshableListBinding
        = RefreshableListBinding.inflate(inflater, container, false)

    private var scrollListener: ScrollLoadTrigger? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        binding.swipeRefresh.setOnRefreshListener(this)
        // The content layout starts hidden; showError reveals it for a first-page failure and
        // resetAndLoad hides it again.
        binding.contentLayout.visibility = View.GONE

        layoutManager = CustomLinearLayoutManager(context)
        // Prefetch is off, and below the item animator and the offscreen view cache are removed,
        // so no change animations run and no off-screen views are kept.
        layoutManager!!.isItemPrefetchEnabled = false

        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setItemViewCacheSize(0)

        // Runs before any scroll listener exists, because refreshScrollListener dereferences both
        // layoutManager and notificationAdapter with !!.
        rebuildAdapter()

        alertsAdapter = AppPreferences()

        return view
    }

    override fun showLoading()
    {
        // The comparison with false sends a null adapter to the else branch. With an empty adapter
        // the full loading view shows and the empty container hides; with existing rows, or no
        // adapter, only the progress bar is made visible through showEmptyState.
        if ((notificationAdapter?.hasNotifications()) == false)
        {
            binding.loadingSection.loadingView.show()
            binding.emptyContainer.visibility = View.GONE
        }
        else
        {
            showEmptyState()
        }
    }

    override fun hideLoading()
    {
        binding.loadingSection.loadingView.hide()

        binding.progressBar.visibility = View.GONE
    }

    private fun rebuildAdapter()
    {
        // Clearing the field first makes ensureAdapter build a new adapter, which discards all
        // loaded notifications.
        notificationAdapter = null
        // ensure notificationAdapter exists
        notificationAdapter = ensureAdapter()

        // set the recycler view adapter only if binding is initialized
        if (isBindingInitialized)
        {
            // During onCreateView the binding already exists, so the new adapter is attached right
            // away.
            val recycler = binding.recyclerView
            recycler.adapter = notificationAdapter
        }
    }

    fun loadNextPageIfPossible()
    {
        // Returns without showing loading when the view model reports no further pages.
        if (!viewModel.hasMorePages())
            return

        showLoading()

        viewModel.loadNextPage()
    }

    fun clearScrollState()
    {
        scrollListener?.reset()
    }

    override fun onSearchResultShown(searchResult: BaseSearchResult?, isLastItem: Boolean?)
    {
        // The !! throws if isLastItem is null. stopScroll halts a fling before the next page is
        // requested.
        if (isLastItem!!)
        {
            binding.recyclerView.stopScroll()
            loadNextPageIfPossible()
        }
    }

    fun refreshList()
    {
        resetAndLoad()
    }

    private var scrollPosition = 0

    fun showErrorState()
    {
        hideLoading()

        binding.recyclerView.visibility = View.GONE
        binding.emptyContainer.visibility = View.VISIBLE
    }

    fun showError()
    {
        hideLoading()

        // A page 1 failure replaces the list with the content layout that holds the action button.
        // A later-page failure keeps the loaded rows and shows a dialog whose retry reloads from
        // the start through resetAndLoad.
        if (viewModel.getCurrentPage() == 1)
        {
            binding.recyclerView.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        }
        else
        {
            AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                    .setTitle(R.string.load_error_title)
                    .setMessage(R.string.load_error_message)
                    .setPositiveButton(R.string.retry) { _, _ -> resetAndLoad() }
                    .setNegativeButton(R.string.cancel) { di, _ -> di.dismiss() }
                    .show()
        }
    }

    fun showEmptyState()
    {
        binding.progressBar.visibility = View.VISIBLE
    }

    fun showListState()
    {
        hideLoading()

        binding.emptyContainer.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    fun showNotifications(notifications: List<com.seltazo.core.models.homeFeed.NotificationSearchResult>, page: Int)
    {
        // Rows are appended to the adapter, and the listener receives the adapter's whole
        // accumulated list, not just this batch. The listener is set in onAttach, and the !!
        // throws if it is missing.
        notificationAdapter!!.addNotifications(notifications)
        listener!!.onNotificationsLoaded(NotificationsLoadedEvent(notificationAdapter!!.getNotifications(), page))

        if (scrollListener == null)
        {
            refreshScrollListener()
        }

        // Page 1 jumps to the top. Later pages restore scrollPosition only when it is non-zero,
        // then clear it so it is applied once.
        if (viewModel.getCurrentPage() == 1)
        {
            binding.recyclerView.scrollToPosition(0)
        }
        else if (scrollPosition != 0)
        {
            binding.recyclerView.scrollToPosition(scrollPosition)
            scrollPosition = 0
        }

        showListState()

        // Resets the trigger after the new rows are shown so it can fire again for the next page.
        if (scrollListener != null)
        {
            clearScrollState()
        }
    }

    override fun onPause()
    {
        // The click listener is attached in onResume and cleared here, so the button cannot start
        // a reload while paused.
        binding.actionButton.setOnClickListener(null)
        super.onPause()
    }

    override fun onResume()
    {
        refreshScrollListener()

        binding.actionButton.setOnClickListener { _ -> refreshList() }

        super.onResume()
    }

    private fun refreshScrollListener()
    {
        // Removing the old listener first keeps two triggers from reacting to the same scroll.
        if (scrollListener != null)
        {
            val recycler = binding.recyclerView
            recycler.removeOnScrollListener(scrollListener!!)
        }

        scrollListener = ScrollLoadTrigger(layoutManager!!, notificationAdapter!!)

        binding.recyclerView.addOnScrollListener(scrollListener!!)
    }

    override fun onDestroy()
    {
        if (scrollListener != null)
        {
            binding.recyclerView.removeOnScrollListener(scrollListener!!)
        }

        scrollListener = null

        // onEmpty runs on the adapter, when one exists, before the fragment is torn down.
        notificationAdapter?.onEmpty()

        super.onDestroy()
    }

    override fun onAttach(context: Context)
    {
        super.onAttach(context)

        // The listener comes from the parent fragment, not the host activity, so attaching this
        // fragment directly to an activity throws.
        if (parentFragment is MapFragmentListener)
            listener = parentFragment as MapFragmentListener?
        else
            throw UnsupportedOperationException("context must implement IMapFragmentListener")
    }

    // scrollEnabled is never changed in this class, so the override always returns super.canScrollVertically().
    inner class CustomLinearLayoutManager(context: Context?) : LinearLayoutManager(context)
    {
        private var scrollEnabled = true

        override fun canScrollVertically(): Boolean
        {
            return scrollEnabled && super.canScrollVertically()
        }
    }

    private var layoutManager: LinearLayoutManager? = null

    @Subscribe
    fun saveSearchesChanged(event: SavedSearchEdit)
    {
        onRefresh()
    }

    @Subscribe
    fun saveSearchesAdded(event: SavedSearchesChangedEvent)
    {
        onRefresh()
    }

    override fun onStart()
    {
        super.onStart()

        // Loads only on the first start; later starts reuse data the view model already holds.
        if (!viewModel.hasLoaded())
        {
            resetAndLoad()
        }

        // Registration pairs with the unregister in onStop. EventBus throws if the same subscriber
        // is registered twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this)
    }

    override fun onStop()
    {
        if (scrollListener != null)
        {
            val recycler = binding.recyclerView
            recycler.removeOnScrollListener(scrollListener!!)
            // Nulling the field makes onResume or showNotifications build a fresh trigger.
            scrollListener = null
        }

        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    private fun resetAndLoad()
    {
        showLoading()

        // Undoes the page-1 error layout from showError before loading again.
        binding.recyclerView.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE

        viewModel.loadNotifications()
    }

    // Unlike resetAndLoad, this discards the adapter and resets the view model's paging before
    // loading, so the list is rebuilt from page 1.
    override fun onRefresh()
    {
        if (isBindingInitialized)
        {
            binding.swipeRefresh.isRefreshing = true
        }

        rebuildAdapter()

        // The scroll listener is rebound only if one exists, since it holds the old adapter; when
        // none exists, onResume or showNotifications creates it.
        if (scrollListener != null)
        {
            refreshScrollListener()
        }

        notificationAdapter?.clearSeen()

        viewModel.reset()
        viewModel.loadNotifications()
    }

    override fun observeViewModel()
    {
        viewModel.getNotificationResults().observe(this, Observer
        { notificationResult ->

            handleResponse(notificationResult as NotificationResultEvent?)
        })
    }

    private fun handleResponse(response: NotificationResultEvent?)
    {
        // Every response, including an error, ends the swipe-refresh spinner.
        binding.swipeRefresh.isRefreshing = false

        // A null event shows the empty container, state 0 goes to showError, and any other state
        // counts as success. A successful empty batch shows the empty container only when the
        // adapter has no rows yet; an empty later page still goes through showNotifications. A
        // null value is ignored and the current state stays in place.
        when
        {
            response == null ->
            {
                showErrorState()
            }
            response.getState() == 0 ->
            {
                showError()
            }
            else ->
            {
                val notificationResult = response.getValue() as NotificationResult?

                if (notificationResult != null)
                {
                    if (notificationResult.notifications.isEmpty() && ((notificationAdapter!!.hasNotifications()) == false))
                    {
                        showErrorState()
                    }
                    else
                    {
                        showNotifications(notificationResult.notifications, response.unreadCount)
                    }
                }
            }
        }
    }

    override fun getScreenName(): String = "PropertyAlertsView"
}
