/*
 * Map search screen driven by EventBus events. Each handler updates the shared MapSearchViewModel
 * first and then usually posts its criteria as a SearchCriteriaWithAgency event, so listeners see
 * the updated criteria. Clearing the polygon rebroadcasts only when the event asks for a refresh.
 */
package app.map

import app.resources.ResourceIds
import app.search2.MapSearchViewModel
import app.search4.AreaSelection
import app.search4.ClearPolygonEvent
import app.search4.MapPinState
import app.search4.RemoveAllChipsEvent
import app.search4.SearchAreasSnapshot
import app.search4.SearchAreasState
import app.search4.SearchCriteriaWithAgency
import app.util.ToastUtils
import com.seltazo.App
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.view.impl.map.MapSearchFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MapSearchResultFragment : MapSearchFragment() {

	override fun onSearchCriteriaUpdated(searchCriteria: SearchCriteria) {
		closeInfoWindow()
		(viewModel as MapSearchViewModel).onSearchCriteriaChanged(searchCriteria)
	}

	override fun openSearchAreas() {
		(viewModel as MapSearchViewModel).clearSearchPolygonAndTitle()
		val collection = (viewModel as MapSearchViewModel).getSearchAreas()
		// A null or an empty collection both fall through to the toast and leave the criteria's
		// areas unchanged.
		if (collection != null && collection.isEmpty().not()) {
			(viewModel as MapSearchViewModel).searchCriteria.searchAreas = collection.toMutableList()
			// The map state is cleared only after the new areas are set and before the markers
			// reload.
			clearMapState()
			(viewModel as MapSearchViewModel).loadMarkers(true)
		} else {
			ToastUtils.showToast(activity, App.getStringValue(ResourceIds.noSearchAreasSelected))
		}
	}

	override fun reloadResults() {
		super.reloadResults()
	}

	@Subscribe
	fun locationClicked(event: MapPinState) {
		focusOnPin(event.mapPin)
	}


	@Subscribe
	fun onChangeDeveloper(event: SearchAreasState?) {
		(viewModel as MapSearchViewModel).changeDeveloper(event!!)
		EventBus.getDefault().post(SearchCriteriaWithAgency((viewModel as MapSearchViewModel).searchCriteria))
	}

	@Subscribe
	fun onChangeDevelopment(event: SearchAreasSnapshot?) {
		(viewModel as MapSearchViewModel).changeDevelopment(event!!)
		EventBus.getDefault().post(SearchCriteriaWithAgency((viewModel as MapSearchViewModel).searchCriteria))
	}

	@Subscribe
	fun onChangeSearchAreas(event: AreaSelection) {
		(viewModel as MapSearchViewModel).changeSearchAreas(event)
		// A selection with a count of exactly 1 also runs an area search. The cast assumes every
		// element of areas is a SearchArea.
		if (event.count == 1) {
			runAreaSearch(event.areas as List<SearchArea>)
		}
		EventBus.getDefault().post(SearchCriteriaWithAgency((viewModel as MapSearchViewModel).searchCriteria))
	}

	@Subscribe
	fun onClearPolygon(event: ClearPolygonEvent) {
		clearMapState()
		if (event.shouldRefresh) {
			EventBus.getDefault().post(SearchCriteriaWithAgency((viewModel as MapSearchViewModel).searchCriteria))
		}
	}

	@Subscribe
	fun onRemoveAllChips(event: RemoveAllChipsEvent?) {
		(viewModel as MapSearchViewModel).clearSearch()
		clearMapState()
		EventBus.getDefault().post(SearchCriteriaWithAgency((viewModel as MapSearchViewModel).searchCriteria))
	}
}
