package viewmodel

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.adapters.DeveloperItem
import app.adapters.DevelopmentItem
import app.adapters.SearchAreaItem
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import app.resource.Resource
import app.resource.ResultCallback
import app.search.ListingRepository
import app.viewmodel.BaseViewModel
import com.seltazo.App
import com.seltazo.component.tokenAutoComplete.Chip
import com.seltazo.component.tokenAutoComplete.DeveloperChip
import com.seltazo.component.tokenAutoComplete.DevelopmentChip
import com.seltazo.component.tokenAutoComplete.SearchAreaChip
import com.seltazo.core.models.DeveloperSummary
import com.seltazo.core.models.DevelopmentSummary
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.view.impl.AutoCompleteFragment

/**
 * Written from its one caller, AutoCompleteFragment: the token box's state. It keeps the criteria
 * the chips stand for, applies the chips' add (1) and remove (2) changes to them, and fetches the
 * area suggestions for the typed text from the listing repository.
 */
class AutoCompleteViewModel(
    private val listingRepository: ListingRepository = ListingRepository()
) : BaseViewModel() {

    /** A change of the search areas through the chips. */
    class FirstEvent(val changeType: Int, val searchAreas: List<SearchArea>)

    /** A change of the developers through the chips. */
    class SecondEvent(val changeType: Int, val developerSummaries: List<DeveloperSummary>)

    /** A change of the developments through the chips. */
    class ThirdEvent(val changeType: Int, val developmentSummaries: List<DevelopmentSummary>)

    private var listener: AutoCompleteFragment.AutoCompleteInteractionListener? = null

    /** The criteria the chips stand for; null until the host sets some. */
    var criteria: SearchCriteria? = null
        private set

    private val firstEventData = MutableLiveData<FirstEvent>()
    val firstEvent: LiveData<FirstEvent> get() = firstEventData

    private val secondEventData = MutableLiveData<SecondEvent>()
    val secondEvent: LiveData<SecondEvent> get() = secondEventData

    private val thirdEventData = MutableLiveData<ThirdEvent>()
    val thirdEvent: LiveData<ThirdEvent> get() = thirdEventData

    /** The chips for the current criteria, posted when the criteria are set. */
    private val chipsData = MutableLiveData<List<Chip>>()
    val chips: LiveData<List<Chip>> get() = chipsData

    /** True while the criteria hold something to clear. */
    private val clearVisibleData = MutableLiveData<Boolean>()
    val clearVisible: LiveData<Boolean> get() = clearVisibleData

    private val searchIconVisibleData = MutableLiveData<Boolean>()
    val searchIconVisible: LiveData<Boolean> get() = searchIconVisibleData

    private val iconHiddenData = MutableLiveData<Boolean>()
    val iconHidden: LiveData<Boolean> get() = iconHiddenData

    /** Success (true) once the host's options are known and the criteria can be restored. */
    private val dataSourceData = MutableLiveData<Resource<Boolean>>()
    val dataSource: LiveData<Resource<Boolean>> get() = dataSourceData

    /** Answered with the host's context after a chip was added: the keyboard is closed. */
    private val searchSourceData = MutableLiveData<ResultCallback>()
    val searchSource: LiveData<ResultCallback> get() = searchSourceData

    fun bindListener(listener: AutoCompleteFragment.AutoCompleteInteractionListener) {
        this.listener = listener
        val options = listener.autoCompleteState
        // The search icon opens the search screen, so it is shown only where searching is enabled.
        searchIconVisibleData.value = options.isSearchEnabled
        iconHiddenData.value = options.isPlainText
        dataSourceData.value = Resource.success(true)
    }

    /** Sets the criteria and posts their chips, built in the application's context. */
    fun updateCriteria(criteria: SearchCriteria?) {
        this.criteria = criteria
        clearVisibleData.value = criteria?.hasAny() == true
        if (criteria == null) return
        val context = App.appContext
        val chips = ArrayList<Chip>()
        criteria.searchAreas?.forEach { chips.add(SearchAreaChip(context, SearchAreaItem(it))) }
        criteria.developerSummaries?.forEach { chips.add(DeveloperChip(context, it)) }
        criteria.developmentSummaries?.forEach { chips.add(DevelopmentChip(context, it)) }
        chipsData.value = chips
    }

    fun setSearchAreas(changeType: Int, searchAreas: List<SearchArea>) {
        val criteria = criteria
        if (criteria != null) {
            if (changeType == 1) criteria.addSearchAreas(searchAreas) else criteria.deleteSearchAreas(searchAreas)
        }
        firstEventData.value = FirstEvent(changeType, searchAreas)
        onChanged(changeType)
    }

    fun setDeveloperSummaries(changeType: Int, developerSummaries: List<DeveloperSummary>) {
        val criteria = criteria
        if (criteria != null) {
            criteria.developerSummaries = changed(criteria.developerSummaries, changeType, developerSummaries)
        }
        secondEventData.value = SecondEvent(changeType, developerSummaries)
        onChanged(changeType)
    }

    fun setDevelopmentSummaries(changeType: Int, developmentSummaries: List<DevelopmentSummary>) {
        val criteria = criteria
        if (criteria != null) {
            criteria.developmentSummaries = changed(criteria.developmentSummaries, changeType, developmentSummaries)
        }
        thirdEventData.value = ThirdEvent(changeType, developmentSummaries)
        onChanged(changeType)
    }

    /**
     * The suggestions for the typed text, as chips; areas already chosen are left out. A listing
     * search asks for areas with the number of listings its criteria find there (POST
     * suggested-areas/{text}/listings), a development search for areas, developers and
     * developments (GET suggested-areas/{text}/developments). Runs on the completion adapter's
     * filter thread, so the repository call is waited for here.
     */
    fun suggestionsFor(searchType: Int, text: CharSequence, context: Context): List<Chip> {
        // Search type 3 searches by number, which has no area suggestions.
        if (searchType == 3 || text.isBlank()) return emptyList()
        val criteria = criteria ?: SearchCriteria(searchType)
        val chosen = criteria.searchAreas.orEmpty()
        val found: List<*> = try {
            if (criteria.isDevelopmentSearchType) {
                (listingRepository.fetchSearchAreaSuggestions(text.toString()).blockingFirst() as ResponseWithGoogleAnalytics<*>).value as List<*>
            } else {
                val asked = (criteria.clone() as SearchCriteria).also { it.searchText = text.toString() }
                (listingRepository.countSearchResults(asked).blockingFirst() as ResponseWithGoogleAnalytics<*>).value as List<*>
            }
        } catch (e: RuntimeException) {
            emptyList<Any>()
        }
        return found.mapNotNull {
            when (it) {
                is SearchArea -> if (it in chosen) null else SearchAreaChip(context, SearchAreaItem(it))
                is SearchAreaItem -> if (it.searchArea in chosen) null else SearchAreaChip(context, it)
                is DeveloperItem -> DeveloperChip(context, it.toSummary())
                is DevelopmentItem -> DevelopmentChip(context, it.toSummary())
                else -> null
            }
        }
    }

    private fun onChanged(changeType: Int) {
        clearVisibleData.value = criteria?.hasAny() == true
        if (changeType == 1) {
            searchSourceData.value = ResultCallback.create<Context> { context -> hideKeyboard(context) }
        }
    }

    private fun hideKeyboard(context: Context) {
        val focus = (context as? Activity)?.currentFocus ?: return
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(focus.windowToken, 0)
    }

    private fun <T> changed(current: MutableList<T>?, changeType: Int, items: List<T>): MutableList<T>? {
        // A new list each time, as SearchCriteria does for its areas.
        return if (changeType == 1) {
            (current.orEmpty() + items.filter { current?.contains(it) != true }).toMutableList()
        } else {
            current?.filter { it !in items }?.toMutableList()
        }
    }
}
