/*
 * Loads one page of area results for a province in the background and keeps the latest list for
 * getData. The query runs on the IO dispatcher, and results arrive on the main dispatcher in the
 * inner callback. The callback stores them, records a screen view and posts a SearchEvent so
 * listeners can read getData. Errors show a dialog whose button passes the current activity to the
 * registry provider's recover.
 */
package app.searcharea

import androidx.appcompat.app.AlertDialog
import app.common.AnalyticsLogger
import app.di.AnalyticsTrackers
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

class ProvinceAreaLoader internal constructor(var provinceId: Int, var pageSize: Int) : AreaDataSource {
    private val scheduler: DispatcherProvider? = SchedulerFactory.provide()
    private val repository: SearchRepository = ListingRepository()
    private var data: List<Any> = ArrayList()
    /**
     * Read only when load builds the query's criteria, so it must be set before load to take
     * effect.
     */
    var areaType: Int = 0

    private inner class AreaLoadCallback : ErrorHandlingPresenter() {
        override fun handleError(e: Throwable) {
            val activity = App.activity
            // Skips the dialog when the current activity is finishing; App.activity itself throws
            // if no activity has registered yet.
            if (!activity.isFinishing()) {
                AlertDialog.Builder(activity, StyleResources.alertDialogTheme)
                        .setTitle(ResourceIds.loadErrorTitle)
                        .setMessage(ResourceIds.loadErrorMessage)
                        .setPositiveButton(ResourceIds.loadErrorAction) { _, _ -> ProviderRegistry.provider.recover(activity) }
                        .show()
            }
        }

        override fun onFinished() {
            val response = getResult() as ResponseWithGoogleAnalytics<*>?
            val areas = (response?.value as List<Any>?)?.toList() ?: mutableListOf()
            this@ProvinceAreaLoader.data = areas
            AnalyticsTrackers.instance.trackScreenView("BrowseAreasByProvince")
            EventBus.getDefault().post(SearchEvent())
        }
    }

    fun load() {
        val loadAreas = repository.getSearchResultsPage(provinceId, pageSize, SearchCriteria(areaType))
        loadAreas.subscribeOn(scheduler!!.ioDispatcher()).observeOn(scheduler.mainDispatcher()).subscribe(AreaLoadCallback())
    }

    override fun getData(): List<Any> {
        return data
    }
}
