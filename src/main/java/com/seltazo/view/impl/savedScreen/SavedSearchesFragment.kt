/*
 * Shows saved searches in one list and recent search criteria in another, with a variant for the
 * alerts screen. onCreateView builds both adapters and registers the fragment on the default
 * EventBus. onResume asks the view model to load. The observers in observeViewModel route each
 * LiveData value to a show, update or remove method, and those methods switch the progress bar,
 * lists, header and footer. Bus events for deleted or changed searches are passed back to the view
 * model. Both adapter fields stay null until onCreateView runs, and every method that uses them
 * with !! depends on that order.
 */
package com.seltazo.view.impl.savedScreen

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.SavedSearchAdapter
import app.adapters.SearchCriteriaAdapter
import app.resources.ResourceIds
import app.search4.SavedSearchDeletedEvent
import app.search4.SavedSearchesChangedEvent
import app.ui.binding.DetailsPanelBinding
import app.util.ProviderRegistry
import app.util.ToastUtils
import app.util.ViewUtils
import app.viewmodel2.SavedSearchesViewModel
import app.viewmodel3.MapViewModelFactory
import com.seltazo.core.models.ISavedSearch
import com.seltazo.core.models.SavedSearch
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.isValidForUserAlert
import com.seltazo.view.impl.BaseViewModelFragment
import fragments.Resettable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import data.FavouriteListing
import app.resource.Resource

@SuppressLint("NonConstantResourceId")
class SavedSearchesFragment : BaseViewModelFragment<SavedSearchesViewModel, DetailsPanelBinding>(), Resettable {
    /**
     * Created in onCreateView and bound to secondaryListView; null before that.
     */
    private var savedSearchesAdapter: SavedSearchAdapter? = null
    /**
     * Created in onCreateView and bound to listView; holds the recent criteria and the selection
     * that saveRecentSearch reads.
     */
    private var recentSearchesAdapter: SearchCriteriaAdapter? = null

    /**
     * Replaces the saved list and swaps the spinner for the list. It throws if called before
     * onCreateView has created the adapter.
     */
    private fun showSavedSearches(savedSearches: List<SavedSearch>) {
        savedSearchesAdapter!!.setSearches(savedSearches.toList())
        binding.secondaryListView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Unlike showSavedSearches, this passes the items to addSearches. The safe call skips the
     * adapter if it is still null, but the views are switched either way.
     */
    private fun updateSavedSearches(savedSearches: List<SavedSearch?>) {
        savedSearchesAdapter?.addSearches(savedSearches as List<ISavedSearch>)
        binding.secondaryListView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Read when retry results are dispatched. It throws if the adapter has not been created yet.
     */
    private val savedSearchCount: Int
        get() = savedSearchesAdapter!!.itemCount

    /**
     * Returns the same alert-screen check used in onCreateView and showRecentSearches.
     */
    private fun isOnline(): Boolean {
        return ViewUtils.isAlertScreen(context)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DetailsPanelBinding {
        return DetailsPanelBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): SavedSearchesViewModel {
        return ViewModelProvider(this, viewModelProviderFactory)[SavedSearchesViewModel::class.java]
    }

    /**
     * Must be assigned before createViewModel runs, otherwise the lateinit access throws.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val isAlertScreen = ViewUtils.isAlertScreen(context)
        // On the alerts screen the footer and title texts are swapped for their alert versions and
        // the subtitle is hidden.
        if (isAlertScreen) {
            binding.footerText.setText(ResourceIds.alertsFooterText)
            binding.titleText.setText(ResourceIds.alertsTitleText)
            binding.subtitleText.visibility = View.GONE
        }
        savedSearchesAdapter = SavedSearchAdapter(this, requireContext(), isAlertScreen)
        binding.secondaryListView.setAdapter(savedSearchesAdapter)
        binding.secondaryListView.setLayoutManager(LinearLayoutManager(context))
        recentSearchesAdapter = SearchCriteriaAdapter()
        binding.listView.setAdapter(recentSearchesAdapter)
        binding.listView.setLayoutManager(LinearLayoutManager(context))
        // The check avoids a second registration when the view is recreated for the same fragment
        // instance, because onDestroy, which unregisters, has not run in that case.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Tells the view model whether to filter for the alerts screen before the first load in
        // onResume.
        viewModel.setSavedSearchFilter(isOnline())
        return view
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Loads on every resume, so the lists refresh after returning from other screens.
        viewModel.loadSavedSearches()
        // Listeners are attached only while resumed and cleared in onPause, so clicks are ignored
        // while the fragment is paused.
        binding.actionButton.setOnClickListener { saveRecentSearch() }
        binding.supportButton.setOnClickListener { openAlertSettings() }
    }

    override fun onPause() {
        super.onPause()
        binding.actionButton.setOnClickListener(null)
        binding.supportButton.setOnClickListener(null)
    }

    override fun getScreenName(): String {
        return "SavedSearches"
    }

    private fun saveRecentSearch() {
        viewModel.saveSearchCriteria(recentSearchesAdapter!!.getSelectedCriteria())
    }

    private fun openAlertSettings() {
        ProviderRegistry.provider.openAlerts(requireContext())
    }

    private fun removeSavedSearch(id: Int) {
        savedSearchesAdapter!!.removeById(id)
    }

    private fun showToast(text: String) {
        ToastUtils.showToast(context, text)
    }

    /**
     * Shows the header in place of the footer. It is the inverse of the non-empty branch of
     * showRecentSearches, and progress is hidden in both.
     */
    private fun showNoResults() {
        binding.apply {
            footerLayout.visibility = View.GONE
            headerLayout.visibility = View.VISIBLE
            scrollView.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        }
    }

    private fun showRecentSearches(recentSearches: List<SearchCriteria>) {
        var searches = recentSearches
        // On the alerts screen only searches that can be used for an alert are listed.
        if (ViewUtils.isAlertScreen(context)) {
            searches = searches.filter { it.isValidForUserAlert }
            // Clears the adapter's criteria before returning, so no earlier entries remain.
            if (searches.isEmpty()) {
                recentSearchesAdapter!!.setCriteria(mutableListOf())
                showNoResults()
                return
            }
        }
        // Reached on any non-alert screen even with an empty list. Example: on the alerts screen,
        // with 3 criteria of which 1 is valid for alerts, the adapter gets 1 entry and the footer
        // is shown.
        recentSearchesAdapter!!.setCriteria(searches.toMutableList())
        binding.apply {
            footerLayout.visibility = View.VISIBLE
            headerLayout.visibility = View.GONE
            scrollView.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        }
    }

    override fun observeViewModel() {
        // Loading values go through handleResource, which shows the spinner through showLoading.
        viewModel.loadingLiveData.observe(this) { resource: Resource<Unit> ->
            handleResource(resource) { _: Unit -> showLoading() }
        }
        // Every item must be a SavedSearch, otherwise the cast throws.
        viewModel.savedSearchesLiveData.observe(this) { savedSearches: List<SearchCriteria> ->
            showSavedSearches(
                savedSearches.map { it as SavedSearch }
            )
        }
        viewModel.updateMessageLiveData.observe(this) { saveSearches: Any ->
            updateSavedSearches(
                saveSearches as List<SavedSearch?>
            )
        }
        viewModel.recentSearchesLiveData.observe(this) { noSavedSearches: List<SearchCriteria> ->
            showRecentSearches(
                noSavedSearches
            )
        }
        viewModel.emptyLiveData.observe(this) { resource: Resource<Unit> ->
            handleResource(resource) { _: Unit -> showNoResults() }
        }
        // The emitted value must be an Int id, and that entry is removed from the saved list.
        viewModel.selectedLiveData.observe(this) { id: Any ->
            removeSavedSearch(
                id as Int
            )
        }
        viewModel.messageLiveData.observe(this) { feedBackMessage: String -> showToast(feedBackMessage) }
        // A null result throws here. The current saved count is passed along with it.
        viewModel.retryLiveData.observe(this) { result: FavouriteListing? ->
            dispatchResultValue(
                result!!, savedSearchCount
            )
        }
    }

    @Subscribe
    fun onSavedSearchDeleted(event: SavedSearchDeletedEvent?) {
        viewModel.selectSearch(event)
    }

    public override fun reset() {
        // do nothing.
    }

    /**
     * Any SavedSearchesChangedEvent posted on the default bus triggers a full reload from the view
     * model.
     */
    @Subscribe
    fun saveSearchesAdded(event: SavedSearchesChangedEvent?) {
        viewModel.loadSavedSearches()
    }

    @Subscribe
    fun saveSearchesChanged(event: SavedSearchesChangedEvent?) {
        viewModel.loadSavedSearches()
    }

    /**
     * Hides both list areas until one of the show methods makes them visible again.
     */
    override fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
        binding.secondaryListView.visibility = View.GONE
        binding.scrollView.visibility = View.GONE
    }

    companion object {
        /**
         * The fragment is given an empty argument Bundle.
         */
        fun newInstance(): SavedSearchesFragment {
            val args = Bundle()
            val fragment = SavedSearchesFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
