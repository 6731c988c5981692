package com.seltazo.view.impl.map

import androidx.lifecycle.ViewModelProvider
import app.map.PinSource
import app.search.tasks.MapSearchItem
import app.search2.MapSearchViewModel2
import com.seltazo.core.models.map.IListingMapPin

/**
 * Map screen of one map view model: subclasses create the view model from [viewModelFactory] and
 * name the search tasks the map runs, in order, in [createTasks].
 */
abstract class BaseViewModelFragment<VM : MapSearchViewModel2> : MapSearchFragment2<VM>(), PinSource {

    protected val viewModelFactory: ViewModelProvider.Factory
        get() = viewModelProviderFactory

    /**
     * Called once, the first time the map needs its tasks; null entries are skipped.
     */
    protected abstract fun createTasks(): List<MapSearchItem?>

    override val searchTasks: List<MapSearchItem> by lazy { createTasks().filterNotNull() }

    /** Runs the first search task that should run, as when the map first opens. */
    fun reloadResults() {
        searchTasks.firstOrNull { it.shouldRun() }?.run()
    }

    /** The pin waiting to be shown, for the search tasks that centre the map on it. */
    override val pin: IListingMapPin?
        get() = if (hasPendingMapPin()) getPendingMapPin() else null

    override fun hasLocation(): Boolean = pin?.latLong != null
}
