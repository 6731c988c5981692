/*
 * Relays area picks to its observers: loadInitialData posts a reset, and each selection is posted
 * as (count, areas), preceded by (areas, true) when the list has items.
 */
package app.search2

import androidx.lifecycle.MutableLiveData
import app.resource.UiEvent as Resource
import app.search4.AreaSelection
import app.util.CollectionUtils
import app.viewmodel.BaseViewModel
import com.seltazo.core.models.SearchArea

class SearchAreaViewModel : BaseViewModel() {
    val resetSignal = MutableLiveData<Any?>()
    val areaSelection = MutableLiveData<Any?>()
    val areasSelected = MutableLiveData<Any?>()

    override fun loadInitialData() {
        resetSignal.setValue(Resource.create())
        super.loadInitialData()
    }

    fun postAreas(searchAreas: List<SearchArea>?, isSelected: Boolean) {
        areasSelected.setValue(Pair(searchAreas, isSelected))
    }

    /**
     * An empty area list skips areasSelected but still posts to areaSelection.
     */
    fun changeSearchAreas(event: AreaSelection) {
        if (!CollectionUtils.isEmpty(event.areas)) {
            postAreas(event.areas as List<SearchArea>, true)
        }
        areaSelection.setValue(Pair(event.count, event.areas))
    }
}
