/*
 * Supplies the map screen's view model and the search tasks that run against it. ViewModelProvider
 * scopes the SavedSearchesViewModel to this fragment, and both tasks share that one instance and
 * its repositories and criteria.
 */
package com.seltazo.view.impl.map

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProvider
import app.search.tasks.FavouritesTask
import app.search.tasks.MapSearchItem
import app.search.tasks.PinLocationTask
import app.search2.SavedSearchesViewModel

@SuppressLint("NonConstantResourceId")
open class ListingsMapFragment : BaseViewModelFragment<SavedSearchesViewModel>() {
    
    override fun createViewModel(): SavedSearchesViewModel = ViewModelProvider(this, viewModelFactory).get(SavedSearchesViewModel::class.java)
    
    /**
     * PinLocationTask gets the fragment itself, while FavouritesTask is wired only to the view
     * model's favourites and search repositories, scheduler provider and search criteria.
     */
    override fun createTasks(): List<MapSearchItem?> = listOf(
        PinLocationTask(this, viewModel),
        FavouritesTask(viewModel, viewModel.favouritesRepository, viewModel.searchRepository, viewModel.schedulerProvider, viewModel.searchCriteria)
    )
}
