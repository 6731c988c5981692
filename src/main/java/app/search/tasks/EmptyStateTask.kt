/*
 * An always-runnable task whose only effect is posting false to the view model's empty state.
 */
package app.search.tasks

import app.search2.MapSearchViewModel2

class EmptyStateTask(private val viewModel: MapSearchViewModel2) : MapSearchItem {
    override fun shouldRun(): Boolean {
        return true
    }

    override fun run() {
        viewModel.getEmptyState().setValue(false)
    }
}
