package com.seltazo.view.impl.map

import androidx.lifecycle.ViewModelProvider
import app.search.tasks.MapSearchItem
import app.search2.MapSearchViewModel2

/**
 * Map screen of one map view model: subclasses create the view model from [viewModelFactory] and
 * name the search tasks the map runs, in order, in [createTasks].
 */
abstract class BaseViewModelFragment<VM : MapSearchViewModel2> : MapSearchFragment2<VM>() {

    protected val viewModelFactory: ViewModelProvider.Factory
        get() = viewModelProviderFactory

    /**
     * Called once, the first time the map needs its tasks; null entries are skipped.
     */
    protected abstract fun createTasks(): List<MapSearchItem?>

    override val searchTasks: List<MapSearchItem> by lazy { createTasks().filterNotNull() }

    /** Runs the first search task that should run, as when the map first opens. */
    open fun reloadResults() {
        searchTasks.firstOrNull { it.shouldRun() }?.run()
    }
}
