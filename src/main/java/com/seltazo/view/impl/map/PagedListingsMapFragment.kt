/*
 * Shows one page of enquired properties on the map at a time. The current page starts at 1 and is
 * passed into EnquiredPropertiesTask when tasks are created. Every enquiries result from the view
 * model is dispatched together with the page number current at that moment. An event bus
 * PageNumberChangedEvent swaps the page and then calls resetAll and reloadResults in that order.
 */
package com.seltazo.view.impl.map

import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.Subscribe
import app.search4.PageNumberChangedEvent
import listings.FavouriteListing
import app.search.tasks.EnquiredPropertiesTask
import app.search.tasks.MapSearchItem
import app.search.tasks.PinLocationTask
import app.search2.EnquiredPropertiesViewModel

class PagedListingsMapFragment : BaseViewModelFragment<EnquiredPropertiesViewModel>() {

    private var pageNumber = 1

    override fun createViewModel(): EnquiredPropertiesViewModel {
        return ViewModelProvider(this, viewModelFactory)
            .get(EnquiredPropertiesViewModel::class.java)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observing with the fragment as lifecycle owner ties delivery of results to this
        // fragment's lifecycle.
        viewModel.enquiriesLiveData.observe(this) { result ->
            loadPage(
                this, result
            )
        }
    }

    override fun createTasks(): List<MapSearchItem> = listOf(
        PinLocationTask(this, viewModel),
        EnquiredPropertiesTask(
            viewModel, 
            viewModel.getUserRepository(), 
            viewModel.searchRepository, 
            viewModel.schedulerProvider, 
            viewModel.searchCriteria, 
            pageNumber)
    )

    private fun loadPage(fragment: PagedListingsMapFragment, result: FavouriteListing?) {
        // The page number is read at dispatch time, so a result that arrives after a page change
        // is tagged with the new page.
        fragment.dispatchResultValue(result!!, fragment.pageNumber)
    }

    @Subscribe
    fun onPageNumberChanged(event: PageNumberChangedEvent) {
        // pageNumber must be updated before the reload so that whatever reads it during
        // reloadResults sees the new page.
        pageNumber = event.pageNumber
        resetAll()
        reloadResults()
    }
}
