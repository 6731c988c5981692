/*
 * Loads area results for a fixed search criteria in the background and keeps the last result for
 * getData. load runs the repository query on the IO dispatcher and delivers the result on the main
 * dispatcher to the inner callback. The callback replaces the stored list and posts a SearchEvent
 * so listeners know to call getData. On failure it shows a retry dialog instead, and the stored
 * data stays unchanged.
 */
package app.searcharea

import androidx.appcompat.app.AlertDialog
import app.lifecycle.ErrorHandlingPresenter
import app.resources.ResourceIds
import app.resources.StyleResources
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import app.search.ListingRepository
import app.search.SearchRepository
import app.search4.SearchEvent
import app.util.ProviderRegistry
import com.seltazo.App
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import org.greenrobot.eventbus.EventBus

class CriteriaAreaLoader(private val criteria: SearchCriteria) : AreaDataSource {
    private val scheduler: DispatcherProvider? = SchedulerFactory.provide()
    private val repository: SearchRepository = ListingRepository()
    /**
     * Stays empty until the first successful load finishes, so getData called before then returns
     * an empty list.
     */
    private var data: List<Any> = ArrayList()

    private inner class CriteriaAreaCallback : ErrorHandlingPresenter() {
        override fun handleError(e: Throwable) {
            val activity = App.activity
            if (!activity.isFinishing) {
                AlertDialog.Builder(activity, StyleResources.alertDialogTheme)
                        .setTitle(ResourceIds.loadErrorTitle)
                        .setMessage(ResourceIds.loadErrorMessage)
                        .setPositiveButton(ResourceIds.loadErrorAction) { _, _ ->
                            ProviderRegistry.provider.recover(activity)
                        }
                        .show()
            }
        }

        override fun onFinished() {
            val response = getResult() as ResponseWithGoogleAnalytics<*>?
            val areas = (response?.value as List<Any>?)?.toList() ?: mutableListOf()
            this@CriteriaAreaLoader.data = areas
            EventBus.getDefault().post(SearchEvent())
        }
    }

    fun load() {
        val loadAreas = repository.countSearchResults(criteria)
        loadAreas.subscribeOn(scheduler!!.ioDispatcher()).observeOn(scheduler.mainDispatcher()).subscribe(CriteriaAreaCallback())
    }

    override fun getData(): List<Any> {
        return data
    }
}
