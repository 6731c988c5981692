package search

import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import datastate.Resource

/**
 * The browse screen's view model. criteriaLive fires once the initial data has loaded; the
 * activity then reads its criteria from the intent and shows the matching suggestion fragment.
 */
class SearchViewModel : BaseViewModel() {

    val criteriaLive = MutableLiveData<Resource<Boolean?>>()

    override fun loadInitialData() {
        // Only the first load emits, so a re-entered screen keeps its fragment.
        if (isFirstLoad()) {
            criteriaLive.value = Resource.success()
        }
        super.loadInitialData()
    }
}
