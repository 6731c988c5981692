/*
 * Phone map results fragment whose view model is a PhoneMapViewModel and whose only map task is a
 * ZoomAdjustedAreaTask over the criteria's search areas. The task receives the view model cast to
 * MapSearchViewModel2, so PhoneMapViewModel must be one.
 */
package com.seltazo.view.impl.map

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProvider
import app.search.tasks.MapSearchItem
import app.search.tasks.ZoomAdjustedAreaTask
import app.search2.MapSearchViewModel2
import app.search2.PhoneMapViewModel

@SuppressLint("NonConstantResourceId")
open class MappedResultsFragment :
    BaseViewModelFragment<PhoneMapViewModel>() {

    override fun createViewModel(): PhoneMapViewModel {
        // The provider is tied to this fragment's ViewModelStore.
        return ViewModelProvider(
            this,
            viewModelFactory
        ).get(PhoneMapViewModel::class.java)
    }

    override fun createTasks(): List<MapSearchItem?> {
        return listOf(
            ZoomAdjustedAreaTask(
                this,
                viewModel as MapSearchViewModel2,
                viewModel.searchCriteria.searchAreas,
                false,
                viewModel.searchRepository,
                viewModel.schedulerProvider,
                viewModel.searchCriteria
            )
        )
    }

    /** Clears the markers through the view model's refresh; the next reload draws them again. */
    fun refreshMarkers() = viewModel.onRefreshed()
}
