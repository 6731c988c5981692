/*
 * Shows the user's saved listings in a RecyclerView backed by a FavouritesViewModel, switching
 * between the list and an empty-state search section. Data arrives through the LiveData observers
 * set up in observeViewModel and through EventBus subscriptions for favourite updates, paging and
 * login changes. Both routes lead into private helpers that toggle the loading view, the adapter
 * header and error dialogs. The fragment registers with the default EventBus in onCreateView and
 * unregisters in onDestroyView, and it attaches click listeners in onResume and clears them in
 * onPause. A resetOnResume flag kept in saved state causes one refresh on the next resume.
 */
package com.seltazo.view.impl.savedScreen

import app.adapters.FavouritesAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerSectionBinding
import com.seltazo.core.managers.LinearLayoutManagerWithNoPredictiveAnimation
import com.seltazo.view.impl.BaseViewModelFragment
import app.core.AppSessionObserver
import app.search4.AccountLoggedOutEvent
import app.search4.FavouriteUpdatedEvent
import app.search4.NextPageEvent
import app.search4.PreviousPageEvent
import app.search4.UserLoggedInEvent
import app.viewmodel3.MapViewModelFactory
import model.FavouriteListing
import org.greenrobot.eventbus.ThreadMode
import paging.PageDetails2
import app.resources.ResourceIds
import app.resources.StyleResources
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util.ProviderRegistry
import app.util.ToastUtils
import app.viewmodel2.FavouritesViewModel
import views.SavedPropertiesView

@SuppressLint("NonConstantResourceId")
open class SavedPropertiesFragment : BaseViewModelFragment<FavouritesViewModel, RecyclerSectionBinding>(), SavedPropertiesView {

    /**
     * Created in onCreateView and dereferenced with !! by stopRefreshing, highlightListing,
     * showListings and itemCount, so those must only run after the view exists.
     */
    private var adapter: FavouritesAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Detached and nulled in onStop, so onDestroy only removes it when onStop has not already done
     * so.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Tri-state: null means no pending reset, and true makes the next onResume refresh once and
     * reset it to null. It survives recreation through onSaveInstanceState and onCreateView only
     * when it is non-null.
     */
    private var resetOnResume: Boolean? = null

    /**
     * Must be assigned before createViewModel runs, or the lateinit access throws.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory

    private var isLoading: Boolean = false
    override fun getScreenName(): String = "SavedProperties"

    fun navigateToActivity() {
        ProviderRegistry.provider.openLogin(requireActivity())
    }

    fun navigateToHome() {
        ProviderRegistry.provider.openHome(requireContext())
    }

    /**
     * Marks the session active in the shared session store and hides the banner at once; later
     * visibility is recomputed from shouldShowLogin in onResume and updateLoginBanner.
     */
    fun dismissLoginBanner() {
        AppSessionObserver.instance.sessionStore.markSessionActive()
        binding.footer.loginBanner.setVisibility(View.GONE)
    }

    private fun showLoading3() {
        binding.listHeader.loadingView.show()
    }

    /**
     * Hides both the header loading view and the adapter's header row.
     */
    private fun stopRefreshing() {
        binding.listHeader.loadingView.hide()
        adapter!!.setHeaderVisible(false)
    }

    /**
     * Removes the listing with this number from the adapter, which also receives the RecyclerView,
     * then asks the view model to load the page again.
     */
    private fun highlightListing(listingNumber: String) {
        adapter!!.removeListing(listingNumber, binding.savedPropertiesRecyclerView)
        viewModel.loadPage()
    }

    /**
     * Starts the refresh before showing the toast, so the message appears while the reload is
     * under way.
     */
    private fun showErrorAndReload() {
        reloadSavedProperties()

        ToastUtils.showToast(context, ResourceIds.reloadMessage)
    }

    /**
     * Clears the loading state before showing the error dialog; the OK button only dismisses it.
     */
    private fun showRemoveDialog() {
        isLoading = false
        binding.listHeader.loadingView.hide()
        AlertDialog.Builder(requireContext(), StyleResources.dialogTheme)
            .setTitle(ResourceIds.dialogTitle)
            .setMessage(ResourceIds.removeErrorMessage)
            .setPositiveButton(ResourceIds.okLabel) { _, _ -> }
            .show()
    }

    /**
     * Same flow as showRemoveDialog, but with the clear-all error message.
     */
    private fun showClearAllDialog() {
        isLoading = false
        binding.listHeader.loadingView.hide()
        AlertDialog.Builder(requireContext(), StyleResources.dialogTheme)
            .setTitle(ResourceIds.dialogTitle)
            .setMessage(ResourceIds.clearAllErrorMessage)
            .setPositiveButton(ResourceIds.okLabel) { _, _ -> }
            .show()
    }

    private fun showListings(favourites: MutableList<FavouriteListing>) {
        // Jumps to the top so a new page is not shown at the old scroll offset.
        binding.savedPropertiesRecyclerView.scrollToPosition(0)
        binding.savedPropertiesRecyclerView.visibility = View.VISIBLE
        binding.searchSection.content.visibility = View.GONE

        isLoading = false
        // The header is hidden unconditionally first, then its final state is set below from the
        // page number and list size.
        adapter!!.setHeaderVisible(false)

        // clear the pool when the first page is shown
        if (pagingState.getCurrentPage() == 1) {
            binding.savedPropertiesRecyclerView.recycledViewPool.clear()
        }

        // footer is only shown once past page 1 and the list is empty
        adapter!!.setHeaderVisible(pagingState.getCurrentPage() > 1 && favourites.isEmpty())
        // Example: page 3 with an empty list leaves the header visible, while page 1 with an empty
        // list hides it. The items are copied into a MutableList<Any> for the adapter.
        adapter!!.setListings(favourites.toMutableList<Any>())
    }

    private fun showEmptyState() {
        binding.savedPropertiesRecyclerView.visibility = View.GONE
        binding.searchSection.content.visibility = View.VISIBLE
    }

    private fun resetAdapter() {
        // Does nothing before onCreateView has created the adapter; otherwise it empties the list
        // and shows the loading view.
        adapter?.let {
            it.clearListings()
            showLoading3()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // All binding access below comes after this call.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Balanced by the unregister in onDestroyView each time the view is recreated.
        EventBus.getDefault().register(this)
        adapter = FavouritesAdapter(this)
        binding.savedPropertiesRecyclerView.adapter = adapter
        layoutManager = LinearLayoutManagerWithNoPredictiveAnimation(requireContext())
        binding.savedPropertiesRecyclerView.layoutManager = layoutManager
        binding.savedPropertiesRecyclerView.visibility = View.VISIBLE
        // Together with the no-predictive-animation layout manager, list changes are applied
        // without item animations.
        binding.savedPropertiesRecyclerView.itemAnimator = null
        binding.searchSection.content.visibility = View.GONE
        savedInstanceState?.let {
            // Only reads the key when it is present, so a missing key leaves the flag null rather
            // than false.
            if (it.containsKey(resetOnResumeKey)) {
                resetOnResume = it.getBoolean(resetOnResumeKey)
            }
        }
        return view
    }

    override fun observeViewModel() {
        // Most streams pass through handleResource before their helper runs; searchLiveData,
        // resultsLiveData and searchQueryLiveData call their handlers directly.
        viewModel.noResultsLiveData.observe(this) { resource ->
            handleResource(resource) { showEmptyState() }
        }
        viewModel.loadingLiveData.observe(this) { resource ->
            handleResource(resource) { resetAdapter() }
        }
        viewModel.fallbackLiveData.observe(this) { resource ->
            handleResource(resource) { onEmptyCheck() }
        }
        viewModel.pageLoadingLiveData.observe(this) { resource ->
            handleResource(resource) { showLoading3() }
        }
        viewModel.searchLiveData.observe(this) {
            // Throws if the emitted value is null; passes the adapter's real listing count via
            // itemCount.
            dispatchResultValue(it!!, itemCount)
        }
        viewModel.resultsLiveData.observe(this) {
            showListings(it.toMutableList())
        }
        viewModel.errorLiveData.observe(this) { resource ->
            handleResource(resource) { showClearAllDialog() }
        }
        viewModel.searchQueryLiveData.observe(this) {
            // The emitted string is used as the listing number to remove.
            highlightListing(it)
        }

        viewModel.refreshErrorLiveData.observe(this) { resource ->
            handleResource(resource) { showRemoveDialog() }
        }
        viewModel.analyticsLoadingLiveData.observe(this) { resource ->
            handleResource(resource) { stopRefreshing() }
        }
        viewModel.pagedEmptyLiveData.observe(this) { resource ->
            handleResource(resource) { showErrorAndReload() }
        }
    }

    /**
     * Intentionally empty; refreshes are driven by the view model and events instead.
     */
    override fun onRefreshRequested() {
    }

    override fun createViewModel(): FavouritesViewModel {
        // Scoped to this fragment, so the same FavouritesViewModel is reused while the fragment
        // lives.
        return ViewModelProvider(this, viewModelProviderFactory)[FavouritesViewModel::class.java]
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RecyclerSectionBinding {
        return RecyclerSectionBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        scrollListener?.let {
            binding.savedPropertiesRecyclerView.removeOnScrollListener(it)
            binding.savedPropertiesRecyclerView.adapter = null
        }

        super.onDestroy()
    }

    override fun onDestroyView() {
        // Mirrors the EventBus.getDefault().register(this) call in onCreateView, so the two stay balanced each time the
        // view is recreated.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavouriteUpdated(event: FavouriteUpdatedEvent?) {
        // The parameter is nullable but is dereferenced with !!, so a null event throws. A reload
        // shows a toast unless the event is silent; otherwise the event's listing is searched.
        if (event!!.requiresReload()) {
            if (!event.isSilent()) {
                ToastUtils.showToast(requireContext(), getString(ResourceIds.favouriteUpdatedMessage))
            }
            viewModel.loadSavedFavourites()
        } else {
            viewModel.search(event.listing())
        }
    }

    override fun onPause() {
        super.onPause()
        binding.footer.dismissButton.setOnClickListener(null)
        binding.footer.loginButton.setOnClickListener(null)
        binding.searchSection.submitButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.footer.loginBanner.visibility = if (AppSessionObserver.instance.sessionStore.shouldShowLogin()) View.VISIBLE else View.GONE
        // The flag is consumed before refresh so the refresh happens once per saved request.
        if (resetOnResume != null && resetOnResume!!) {
            resetOnResume = null
            viewModel.refresh()
        }
        // Listeners are attached here and removed in onPause, so taps only act while the fragment
        // is resumed.
        binding.footer.dismissButton.setOnClickListener { dismissLoginBanner() }
        binding.footer.loginButton.setOnClickListener { navigateToActivity() }
        binding.searchSection.submitButton.setOnClickListener { navigateToHome() }
    }

    private fun onEmptyCheck() {
        showEmptyState()
    }

    @Subscribe
    fun previousPage(event: PreviousPageEvent) {
        viewModel.previousPage()
    }

    @Subscribe
    fun nextPage(event: NextPageEvent) {
        viewModel.nextPage()
    }

    override fun onStop() {
        super.onStop()
        // Detaches the listener and drops the reference so a later onDestroy skips it.
        scrollListener?.let {
            binding.savedPropertiesRecyclerView.removeOnScrollListener(it)
        }
        scrollListener = null
    }

    fun trackScreenView() {
        tryTrackScreen("SavedProperties")
    }

    /**
     * Read from the view model on every access, so it reflects the current page; subclasses may
     * override it.
     */
    open val pagingState: PageDetails2
        get() = viewModel.pageDetails

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written while the flag is null, which matches the containsKey check on
        // restore.
        resetOnResume?.let { outState.putBoolean(resetOnResumeKey, it) }
    }

    @Subscribe
    fun onLoggedOut(event: AccountLoggedOutEvent) {
        updateLoginBanner()
        reloadSavedProperties()
    }

    @Subscribe
    fun onLoggedOut(event: UserLoggedInEvent) {
        updateLoginBanner()
        reloadSavedProperties()
    }

    private fun updateLoginBanner() {
        binding.footer.loginBanner.visibility =
            if (AppSessionObserver.instance.sessionStore.shouldShowLogin()) View.VISIBLE else View.GONE
    }

    private fun reloadSavedProperties() {
        viewModel.refresh()
    }

    open val itemCount: Int
        get() = adapter!!.getRealListingCount()

    companion object {

        // Bundle key shared by onSaveInstanceState and onCreateView.
        private var resetOnResumeKey = "SavedPropertiesFragment.ResetOnResume"

        fun newInstance(): com.seltazo.view.impl.savedScreen.SavedPropertiesFragment {
            val fragment = com.seltazo.view.impl.savedScreen.SavedPropertiesFragment()
            // The arguments bundle is empty; the fragment reads no arguments.
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}

// The name this fragment uses for the list of its layout, read from the binding's field.
private val RecyclerSectionBinding.savedPropertiesRecyclerView get() = recyclerView
