package com.seltazo.view.impl.map

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProvider
import app.search.tasks.AreaSearchTask
import app.search.tasks.DefaultLocationTask
import app.search.tasks.EmptyStateTask
import app.search.tasks.ListingSourceTask
import app.search.tasks.MapSearchItem
import app.search.tasks.PinLocationTask
import app.search2.MapSearchViewModel
import app.search2.MapSearchViewModel2

@SuppressLint("NonConstantResourceId")
open class MapSearchFragment :
    BaseViewModelFragment<MapSearchViewModel>() {

    override fun createViewModel(): MapSearchViewModel {
        // Scoping to this fragment returns the same view model on repeated calls and across
        // configuration changes.
        return ViewModelProvider(
            this,
            getViewModelFactory()
        ).get(MapSearchViewModel::class.java)
    }

    /**
     * Tasks are built in this order from one view model. Each cast requires the factory's
     * MapSearchViewModel to also be a MapSearchViewModel2. Search areas and criteria are read
     * once, when the tasks are created.
     */
    override fun createTasks(): List<MapSearchItem?> {
        return listOf(
            PinLocationTask(this, getViewModel() as MapSearchViewModel2?),
            ListingSourceTask(this, getViewModel() as MapSearchViewModel2?),
            AreaSearchTask(
                this,
                getViewModel() as MapSearchViewModel2?,
                getViewModel().getSearchCriteria().getSearchAreas(),
                false,
                getViewModel().getAreaRepository(),
                getViewModel().getSchedulerProvider(),
                getViewModel().getSearchCriteria()
            ),
            EmptyStateTask(getViewModel() as MapSearchViewModel2?),
            DefaultLocationTask(getViewModel() as MapSearchViewModel2?)
        )
    }
}
