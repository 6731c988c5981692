/*
 * Drives the saved and recent searches screen. loadSavedSearches reads saved criteria from the
 * GeneralRepository and, when there are none, falls back to streaming recent searches. Results,
 * empty states, messages and selections go out through LiveData, and the retry callbacks handed to
 * the UI restart the recent-searches load on status 0. The view model registers itself on the
 * default EventBus in loadInitialData and unregisters in onCleared. In between, logout, criteria
 * changes and sync plans arrive on the main thread and reload or update the screen.
 * setSavedSearchFilter must be called before loadSavedSearches.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.config.RemoteConfigImpl
import app.reporting.ErrorReporter
import app.resource.ResultCallback
import app.resource.UiEvent
import app.scheduling.SchedulerFactory
import app.search.GeneralRepository
import app.search.SearchService
import app.search4.AccountLoggedOutEvent
import app.search4.ErrorResult
import app.search4.SavedSearchDeletedEvent
import app.search4.SavedSearchSyncPlan
import app.search4.SearchCriteriaWithAgency
import app.util.SearchCriteriaManager
import app.viewmodel.BaseViewModel
import com.seltazo.core.exceptions.DatabaseException
import com.seltazo.core.models.SavedSearch
import com.seltazo.core.models.SearchCriteria
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SavedSearchesViewModel : BaseViewModel {
    /**
     * This stays null until setSavedSearchFilter is called. Until then, loadSavedSearches throws,
     * including when an event handler triggers it.
     */
    private var savedSearchFilter: Boolean? = null
    val updateMessageLiveData: MutableLiveData<Any> = MutableLiveData()
    val selectedLiveData: MutableLiveData<Any> = MutableLiveData()
    val retryLiveData: MutableLiveData<ResultCallback> = MutableLiveData()
    val messageLiveData: MutableLiveData<String> = MutableLiveData()
    val loadingLiveData: MutableLiveData<UiEvent> = MutableLiveData()
    val emptyLiveData: MutableLiveData<UiEvent> = MutableLiveData()
    val recentSearchesLiveData: MutableLiveData<List<SavedSearch>> = MutableLiveData()
    val savedSearchesLiveData: MutableLiveData<List<SearchCriteria>> = MutableLiveData()
    private val generalRepository: GeneralRepository

    constructor() : this(SearchService())

    constructor(generalRepository: GeneralRepository) {
        this.generalRepository = generalRepository
    }

    override fun loadInitialData() {
        // The check keeps repeated loadInitialData calls from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.loadInitialData()
    }

    private fun retryLoad(status: Int) {
        if (status == 0) {
            loadingLiveData.value = UiEvent.loading()
            this.loadRecentSearches()
        }
    }

    private fun retryAfterSearch(status: Int) {
        if (status == 0) {
            loadingLiveData.value = UiEvent.loading()
            this.loadRecentSearches()
        }
    }

    private fun loadRecentSearches() {
        // The stream can emit more than once. Each emission replaces the recent list or raises the
        // empty signal, an error is posted as a DatabaseException on the EventBus, and completion
        // raises empty only if the stored list is still null or empty.
        addSubscription(
            generalRepository.observeSearchResults(null)
                .subscribeOn(SchedulerFactory.get().ioDispatcher())
                .observeOn(SchedulerFactory.get().mainDispatcher())
                .subscribe({ search -> handleRecentSearches(search as List<SavedSearch>) },
                    { error: Throwable -> reportDatabaseError(error) },
                    { notifyIfEmpty() })
        )
    }

    private fun handleRecentSearches(search: List<SavedSearch>) {
        if (search.isNotEmpty()) {
            recentSearchesLiveData.value = search
        } else {
            emptyLiveData.value = UiEvent.loading()
        }
    }

    private fun reportDatabaseError(error: Throwable) {
        // A null message becomes an empty string, so the posted exception always carries some
        // text.
        EventBus.getDefault().post(ErrorResult(DatabaseException(error.message.orEmpty())))
    }

    private fun notifyIfEmpty() {
        val data = recentSearchesLiveData.value
        if (data == null || data.isEmpty()) {
            emptyLiveData.value = UiEvent.loading()
        }
    }

    fun loadSavedSearches() {
        loadingLiveData.value = UiEvent.loading()
        val savedSearches = generalRepository.getSearchCriteriaList(savedSearchFilter!!)
        if (savedSearches.isNotEmpty()) {
            savedSearchesLiveData.value = savedSearches
        } else {
            loadRecentSearches()
        }
        // Alerts are cleared on every load when remote config reports non-private mode, whether
        // saved or recent searches end up shown.
        if (RemoteConfigImpl.getInstance().isNotPrivateMode) {
            SearchCriteriaManager.instance.clearUserAlerts()
        }
    }

    fun selectSearch(event: SavedSearchDeletedEvent?) {
        // The event must not be null. The retry callback reloads recent searches when the UI
        // reports status 0.
        selectedLiveData.value = event!!.savedSearch
        retryLiveData.value = ResultCallback.create { status: Int -> retryLoad(status) }
    }

    fun setSavedSearchFilter(filter: Boolean) {
        savedSearchFilter = filter
    }

    fun saveSearchCriteria(searches: List<SearchCriteria>?) {
        val message: String?
        if (searches!!.isNotEmpty()) {
            // Searches are saved from the last to the first, so with three searches index 2 is
            // saved first and index 0 last. A failure is reported and the loop moves on to the
            // remaining searches.
            var i = searches.size - 1
            while (i >= 0) {
                try {
                    SearchCriteriaManager.instance.saveSearch(searches[i])
                } catch (e: Exception) {
                    ErrorReporter.get().report(e)
                }
                i--
            }
            // The reload and the "Saved" message follow even when some individual saves failed.
            loadSavedSearches()
            message = "Saved"
        } else {
            // A null list throws at the assertion above; an empty list only sets this message.
            message = "Please select at least one recent search"
        }
        messageLiveData.value = message
    }

    override fun onCleared() {
        // Unregistering here stops the EventBus from holding this view model and delivering events
        // to it after it is cleared.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoggedOut(event: AccountLoggedOutEvent?) {
        loadSavedSearches()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSavedSearchesUpdated(event: SavedSearchSyncPlan) {
        if (event.hasChanges()) {
            // Each added search's id is set in turn on the main thread. Active observers receive
            // every id, but the LiveData keeps only the last one.
            for (search in event.searchesToAdd as List<SavedSearch>) {
                selectedLiveData.value = search.id
            }
            updateMessageLiveData.value = event.searchesToDelete
            retryLiveData.value = ResultCallback.create { status: Int -> retryAfterSearch(status) }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchCriteriaChanged(savedSearch: SearchCriteriaWithAgency?) {
        loadSavedSearches()
    }
}
