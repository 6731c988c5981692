/*
 * Shows a paged list of the user's property enquiries in a recycler view and reacts to view-model
 * state. The view model's live-data sources drive the list, the loading indicator, the empty title
 * and the footer error panel. EventBus events for logout and page changes are forwarded to the
 * view model while the fragment is started. A page is loaded on every resume. The adapter and
 * footer are set up in onViewCreated, so the observers that use them depend on the view existing
 * first.
 */
package com.seltazo.view.impl.savedScreen

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltazo.view.impl.BaseViewModelFragment
import app.adapters.EnquiryAdapter
import app.resources.ResourceIds
import app.resources.StyleResources
import app.search4.AccountLoggedOutEvent
import app.search4.NextPageEvent
import app.search4.PreviousPageEvent
import app.ui.binding.TextRecyclerBinding
import app.util.ProviderRegistry
import app.viewmodel2.EnquiredPropertiesViewModel
import app.viewmodel3.MapViewModelFactory
import fragments.Resettable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.resource.ParameterFactory as Parameter
import app.resource.Resource

class EnquiredPropertiesFragment : BaseViewModelFragment<EnquiredPropertiesViewModel, TextRecyclerBinding>(),
    Resettable {

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle; nothing is read from it here.
         */
        fun newInstance(): EnquiredPropertiesFragment {
            val navListPropertiesFragment = EnquiredPropertiesFragment()
            navListPropertiesFragment.arguments = Bundle()
            return navListPropertiesFragment
        }
    }

    /**
     * Must be assigned before createViewModel runs, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelProviderFactory: MapViewModelFactory
    /**
     * Created in onViewCreated; showErrorView and handleEnquiries use it and so need the view to
     * exist.
     */
    private lateinit var propertyEnquiriesAdapter: EnquiryAdapter

    private fun showEmptyView() {
        binding.recyclerView.visibility = View.GONE
        binding.title.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.header.loadingView.hide()
    }

    override fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        binding.header.loadingView.show()
    }

    /**
     * Shows the footer panel and clears the list so no stale enquiries remain behind the error.
     */
    private fun showErrorView() {
        binding.footer.container.visibility = View.VISIBLE
        propertyEnquiriesAdapter.clearEnquiries()
    }

    private fun hideErrorView() {
        binding.footer.container.visibility = View.GONE
    }

    /**
     * On success, the list scrolls to the top and is replaced by the enquiries followed by the
     * page details. For example, three enquiries become a four-item list. If the data is null, the
     * adapter gets an empty list without page details. On failure, the list is left unchanged and
     * a dialog is shown instead.
     */
    private fun handleEnquiries(userEnquires: Parameter<*>) {
        if (userEnquires.isSuccess) {
            binding.recyclerView.scrollToPosition(0)
            val enquiries: MutableList<Any?> = ArrayList()
            val userEnquiresList = userEnquires.data as List<Any?>?
            if (userEnquiresList != null) {
                enquiries.addAll(userEnquiresList)
                // the page details follow the enquiries as the last list item
                enquiries.add(viewModel.pageDetails)
            }
            propertyEnquiriesAdapter.setEnquiries(enquiries as List<Any>)
        } else {
            showErrorDialog()
        }
    }

    /**
     * The footer starts hidden and is shown only by showErrorView. Its action button sends the
     * user to search rather than retrying the load.
     */
    private fun setupEmptyState() {
        binding.footer.container.visibility = View.GONE
        binding.footer.message.text = requireContext().getString(ResourceIds.emptyEnquiriesMessage)
        binding.footer.actionButton.setOnClickListener { onRetryClicked(it) }
        binding.footer.secondaryView.visibility = View.GONE
    }

    private fun onRetryClicked(view: View) {
        navigateToSearch()
    }

    private fun onEnquiriesUpdated(enquiries: Parameter<*>) {
        handleEnquiries(enquiries)
    }

    private fun onHideLoading(resource: Resource<*>) {
        hideLoading()
    }

    private fun onShowLoading(resource: Resource<*>) {
        showLoading()
    }

    private fun onShowEmpty(resource: Resource<*>) {
        showEmptyView()
    }

    private fun onShowError(resource: Resource<*>) {
        showErrorView()
    }

    private fun onHideError(resource: Resource<*>) {
        hideErrorView()
    }

    private fun showErrorDialog() {
        AlertDialog.Builder(requireContext(), StyleResources.alertDialogTheme)
            .setTitle(ResourceIds.errorDialogTitle)
            .setMessage(ResourceIds.errorDialogMessage)
            .setPositiveButton(ResourceIds.positiveButtonText) { dialog, which -> onDialogDismissed(dialog, which) }
            .show()
    }

    private fun onDialogDismissed(dialog: DialogInterface, which: Int) {

    }

    /**
     * Opens the search screen through the navigator held by ProviderRegistry, using the hosting
     * activity.
     */
    private fun navigateToSearch() {
        val navigator = ProviderRegistry.provider
        val activity = requireActivity()
        navigator.openSearch(activity)
    }

    /**
     * Each source drives one UI change. Results fill the list, page loading shows the spinner,
     * status hides it, empty shows the title, offline shows the footer, and loading hides the
     * footer. The observers use the fragment as their lifecycle owner.
     */
    override fun observeViewModel() {
        viewModel.getResultsSource().observe(this, Observer { onEnquiriesUpdated(it) })
        viewModel.getPageLoadingSource().observe(this, Observer { onShowLoading(it) })
        viewModel.getStatusSource().observe(this, Observer { onHideLoading(it) })
        viewModel.getEmptyStateSource().observe(this, Observer { onShowEmpty(it) })
        viewModel.getOfflineSource().observe(this, Observer { onShowError(it) })
        viewModel.getLoadingSource().observe(this, Observer { onHideError(it) })
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TextRecyclerBinding {
        return TextRecyclerBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): EnquiredPropertiesViewModel {
        // Scoped to this fragment, so the same view model instance is returned while the fragment
        // lives.
        val viewModelProvider = ViewModelProvider(this, viewModelProviderFactory)
        val enquiredPropertiesViewModel = viewModelProvider.get(EnquiredPropertiesViewModel::class.java)
        return enquiredPropertiesViewModel
    }

    override fun onResume() {
        super.onResume()
        // Reloads whenever the fragment returns to the foreground, not only on first display.
        viewModel.loadPage()
    }

    /**
     * Reloads the current page, as a resume does.
     */
    fun reload() {
        viewModel.loadPage()
    }

    override fun onStart() {
        super.onStart()
        // Guards against a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart, so the @Subscribe handlers below receive events only while the
        // fragment is started.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initial state: the list is visible and the empty title is hidden until the empty source
        // fires.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.visibility = View.VISIBLE
        binding.title.visibility = View.GONE
        propertyEnquiriesAdapter = EnquiryAdapter(requireContext())
        binding.recyclerView.adapter = propertyEnquiriesAdapter
        setupEmptyState()
    }

    override fun getScreenName(): String {
        return "EnquiredProperties"
    }

    override fun reset() {}

    /**
     * On logout, the view model is moved to its offline state.
     */
    @Subscribe
    fun onLoggedOut(event: AccountLoggedOutEvent) {
        viewModel.showOffline()
    }

    @Subscribe
    fun onNextPageClicked(event: NextPageEvent) {
        viewModel.nextPage()
    }

    @Subscribe
    fun onPreviousPageClicked(event: PreviousPageEvent) {
        viewModel.previousPage()
    }

    /**
     * Delegates to the view model; callers use it to reset the paging state kept there.
     */
    fun resetPageDetails() {
        viewModel.resetPageDetails()
    }
}
