/*
 * Map search fragment that gets a MapSearchViewModel from a fragment-scoped ViewModelProvider and
 * builds its list of map tasks from it. Every task receives the view model cast to
 * MapSearchViewModel2, so the factory must supply an instance of that type.
 */
package com.seltazo.view.impl.map

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProvider
import app.map.ListingSource
import app.search.tasks.AreaSearchTask
import app.search.tasks.DefaultLocationTask
import app.search.tasks.EmptyStateTask
import app.search.tasks.ListingSourceTask
import app.search.tasks.MapSearchItem
import app.search.tasks.PinLocationTask
import app.search2.MapSearchViewModel
import app.search2.MapSearchViewModel2
import com.seltazo.core.models.Polygon

@SuppressLint("NonConstantResourceId")
open class MapSearchFragment :
    BaseViewModelFragment<MapSearchViewModel>() {

    override fun createViewModel(): MapSearchViewModel {
        // Scoped to this fragment, so the view model survives configuration changes but is cleared
        // along with the fragment.
        return ViewModelProvider(
            this,
            viewModelFactory
        ).get(MapSearchViewModel::class.java)
    }

    override fun createTasks(): List<MapSearchItem?> {
        // activity as? ListingSource gives null when the host activity isn't one, and
        // ListingSourceTask receives that null.
        return listOf(
            PinLocationTask(this, viewModel as MapSearchViewModel2),
            ListingSourceTask(activity as? ListingSource, viewModel as MapSearchViewModel2),
            AreaSearchTask(
                this,
                viewModel as MapSearchViewModel2,
                viewModel.searchCriteria.searchAreas,
                false,
                viewModel.searchRepository,
                viewModel.schedulerProvider,
                viewModel.searchCriteria
            ),
            EmptyStateTask(viewModel as MapSearchViewModel2),
            DefaultLocationTask(viewModel as MapSearchViewModel2)
        )
    }

    /** Draws the criteria's search polygon the way a polygon drawn by hand is applied. */
    fun drawSearchPolygon() {
        // Does nothing when the criteria have no search polygon.
        viewModel.searchCriteria.searchPolygon?.let { applyDrawnPolygon(Polygon(it)) }
    }
}
