/*
 * Backs a map screen for choosing search areas. It keeps the user's current selection keyed by
 * each area's generateKey(), compares it with the areas selected on first load, and turns areas
 * into map markers, coordinate sets or repository lookups. Every repository call is subscribed on
 * the IO scheduler and observed on the UI scheduler, with an inner presenter task that writes
 * results, loading state and errors into the public LiveData fields. setSearchCriteria must run
 * before loadInitialData or anything reading searchAreas, because searchCriteria is lateinit. Area
 * types 7, 5/6, 3 and 1/9 decide between suburb fetching and the zoom levels read from
 * preferences.
 */
package app.search2

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import app.collections.HashStorage
import android.util.ArrayMap
import app.config.RemoteConfigImpl
import app.lifecycle.TypedErrorHandlingPresenter as ErrorHandlingPresenter
import app.preferences.AppPreferences
import app.preferences.SharedPreferencesManager
import app.resources.ResourceIds
import app.scheduling.SchedulerFactory
import app.search.ListingRepository
import app.search.SearchRepository
import app.resource.UiEvent as Resource
import app.util.CollectionUtils
import app.viewmodel.BaseViewModel
import com.seltazo.App
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.models.map.AreaInformation
import com.seltazo.core.models.map.AreaInformationChanged
import com.seltazo.core.models.map.AreaInformationRequest

class SearchMapViewModel(
    private val searchRepository: SearchRepository,
    sharedPreferencesManager: SharedPreferencesManager
) : BaseViewModel() {

    /**
     * Reading searchAreas before setSearchCriteria has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchCriteria: SearchCriteria
    /**
     * Most recent single-area subscriber; it is kept so that refresh() can be called on it before
     * a replacement is created.
     */
    private var singleAreaTask: SingleAreaTask? = null
    private var multiAreaTask: MultiAreaTask? = null
    /**
     * False until the first storeSearchAreas call, which alone seeds selectedAreaSet; later calls
     * only add to areaMap.
     */
    private var initialized = false
    /**
     * Current selection keyed by generateKey(), so two areas with the same key count as one; it is
     * changed through storeSearchAreas, selectArea, deselectArea and clearSelection.
     */
    private val areaMap = ArrayMap<String, SearchArea>()
    /**
     * Baseline of keys from the first storeSearchAreas call, which hasSelectionChanged compares
     * areaMap against.
     */
    private val selectedAreaSet = HashStorage()
    private val schedulers = SchedulerFactory.SchedulerProvidersCompanion.get()
    private var handler: Handler? = Handler()
    val searchAreasLiveData = MutableLiveData<Any>()
    val errorLiveData = MutableLiveData<Any>()
    val loadingLiveData = MutableLiveData<Any>()
    val loadedLiveData = MutableLiveData<Any>()
    val selectionLiveData = MutableLiveData<Any>()
    val markerLiveData = MutableLiveData<Any>()
    val emptyLiveData = MutableLiveData<Any>()
    val areaChangedLiveData = MutableLiveData<Any>()
    val criteriaChangedLiveData = MutableLiveData<Any>()
    val areaInfoListLiveData = MutableLiveData<Any>()
    val areaInfoEmptyLiveData = MutableLiveData<Any>()

    /**
     * Zoom levels are read once at construction, so later preference changes do not reach this
     * instance.
     */
    private val clusterZoom = sharedPreferencesManager.provinceZoomLevel
    private val areaZoom = sharedPreferencesManager.cityZoomLevel
    private val regionZoom = sharedPreferencesManager.suburbZoomLevel
    private val extensionZoom = sharedPreferencesManager.extensionZoomLevel
    constructor(): this(ListingRepository(), AppPreferences())

    /**
     * Returns a fresh ArrayList copy on each access, so callers can modify it without touching
     * areaMap.
     */
    val selectedAreas: ArrayList<SearchArea>
        get() = ArrayList(areaMap.values)

    /**
     * Falls back to an empty list when the criteria carry no areas, so callers never see null.
     */
    private val searchAreas: List<SearchArea>
        get() = searchCriteria.searchAreas ?: ArrayList()

    fun setSearchCriteria(searchCriteria: SearchCriteria) {
        this.searchCriteria = searchCriteria
        searchAreasLiveData.setValue(Resource.loading())
    }

    override fun loadInitialData() {
        applySearchAreas()
        super.loadInitialData()
    }

    /**
     * A null list throws at the force-unwrap. Every area is added to the selection, but only on
     * the first call are the keys also recorded as the baseline.
     */
    fun storeSearchAreas(searchAreas: List<SearchArea>?) {
        val oldSearchAreas = this.searchAreas

        for (searchArea in searchAreas!!) {
            areaMap[searchArea.generateKey()] = searchArea
            if (!initialized) {
                selectedAreaSet.add(searchArea.generateKey())
            }
        }

        if (!initialized) {
            initialized = true
        }

        // Compares with List equality, so the same areas in a different order count as a change;
        // when called from applySearchAreas both sides are the same list, giving false.
        criteriaChangedLiveData.setValue(oldSearchAreas != searchAreas)
    }

    fun showSearchAreas(
        searchAreas: List<SearchArea>?,
        selectAll: Boolean
    ) {
        // Null or empty input emits nothing, leaving the map as it was.
        if (searchAreas.isNullOrEmpty()) {
            return
        }

        // One area of type 7 is enough to route the whole call to fetchSuburbAreas; for example,
        // [type 7, type 3] fetches only the type-7 id and the type-3 area is not shown here.
        val suburbs = filterByAreaType(searchAreas, 7)
        if (!suburbs.isEmpty()) {
            fetchSuburbAreas(suburbs, selectAll)
        } else if (searchAreas.size == 1) {
            showAreaOnMap(searchAreas[0], selectAll)
        } else {
            // With several areas and none located, the first area alone is shown, which may
            // trigger a single-area fetch; otherwise up to 20 valid coordinates go out together
            // with the selectAll flag.
            val coordinates = collectValidCoordinates(searchAreas)
            if (!CollectionUtils.isEmpty(searchAreas) && CollectionUtils.isEmpty(coordinates)) {
                showAreaOnMap(searchAreas[0], selectAll)
            } else {
                selectionLiveData.setValue(Pair(coordinates, selectAll))
            }
        }
    }

    fun refreshSelection() {
        refreshAreas()
    }

    /**
     * Redraws the current selection without selectAll and requests its area information; an empty
     * selection emits false on emptyLiveData instead.
     */
    fun refreshAreas() {
        val areas = selectedAreas
        if (!CollectionUtils.isEmpty(areas)) {
            showSearchAreas(areas, false)
            fetchAreaInformation(areas)
        } else {
            emptyLiveData.setValue(false)
        }
    }

    /**
     * Toggles the area: a selected one is removed and reported with code 2, an unselected one
     * added and reported with code 1. hasSelectionChanged is evaluated after the toggle, and a
     * null searchArea matches neither branch, so nothing is emitted.
     */
    fun addAreaInformation(areaInformation: AreaInformation) {
        if (deselectArea(areaInformation.searchArea)) {
            areaChangedLiveData.setValue(
                AreaInformationChanged(
                    areaInformation,
                    2,
                    hasSelectionChanged(),
                    false,
                    true
                )
            )
        } else if (selectArea(areaInformation.searchArea)) {
            areaChangedLiveData.setValue(
                AreaInformationChanged(
                    areaInformation,
                    1,
                    hasSelectionChanged(),
                    true,
                    true
                )
            )
        }
    }

    /**
     * A null argument throws at the force-unwrap, although selectArea and deselectArea check for
     * null first.
     */
    fun isSelected(searchArea: SearchArea?): Boolean {
        val key = searchArea!!.generateKey()
        return areaMap.containsKey(key)
    }

    /**
     * Returns true only when the map actually changed, which addAreaInformation uses to pick its
     * branch.
     */
    fun selectArea(searchArea: SearchArea?): Boolean {
        if (searchArea != null && !isSelected(searchArea)) {
            val key = searchArea.generateKey()
            areaMap[key] = searchArea
            return true
        }
        return false
    }

    fun deselectArea(searchArea: SearchArea?): Boolean {
        if (searchArea != null && isSelected(searchArea)) {
            val key = searchArea.generateKey()
            areaMap.remove(key)
            return true
        }
        return false
    }

    fun loadNearbyAreas(minLatitude: Double, maxLatitude: Double, minLongitude: Double) {
        searchRepository.getAreaPriceEstimate(minLatitude, maxLatitude, minLongitude)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.uiScheduler())
            .subscribe(subscribeObserver { AreaInformationTask() })
    }

    /**
     * The baseline in selectedAreaSet is left as it is, so hasSelectionChanged then reports true
     * unless the baseline was empty.
     */
    fun clearSelection() {
        areaMap.clear()
    }

    /**
     * Ignores null areas and areas that fail isValidForAreaSelect; the lookup uses mapAreaType,
     * whereas loadSingleArea uses areaType.
     */
    fun loadAreaDetails(searchArea: SearchArea?) {
        if (searchArea != null && searchArea.isValidForAreaSelect()) {
            searchRepository.fetchSearchAreaById(searchArea.areaId, searchArea.mapAreaType)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.uiScheduler())
                .subscribe(subscribeObserver { AreaChangedTask() })
        }
    }

    /**
     * A valid stored location is turned into a marker straight away with the zoom for its type;
     * otherwise the area is fetched by id so SingleAreaTask can place the marker.
     */
    private fun showAreaOnMap(searchArea: SearchArea, selectAll: Boolean) {
        val location = searchArea.location
        if (isValidLocation(location)) {
            markerLiveData.setValue(
                Triple(
                    Coordinates(
                        location!!.latitude,
                        location.longitude
                    ), zoomForArea(searchArea), selectAll
                )
            )
        } else {
            loadSingleArea(searchArea, selectAll)
        }
    }

    private fun isValidLocation(coordinates: Coordinates?): Boolean {
        return coordinates != null && coordinates.hasValidLatLong()
    }

    // Compares the current selection with the areas that were selected initially.
    private fun hasSelectionChanged(): Boolean {
        // Equal sizes together with every current key being in the baseline means the two key sets
        // are equal; for example, baseline {a, b} and selection {a, c} pass the size check but
        // fail on c.
        if (selectedAreaSet.size != areaMap.size) {
            return true
        }
        for (key in areaMap.keys) {
            if (!selectedAreaSet.contains(key)) {
                return true
            }
        }
        return false
    }

    /**
     * The previous task is refreshed before it is replaced, so only the newest instance is held in
     * singleAreaTask.
     */
    private fun newSingleAreaTask(useCurrentLocation: Boolean): SingleAreaTask {
        if (singleAreaTask != null) {
            singleAreaTask!!.refresh()
        }
        singleAreaTask = SingleAreaTask(useCurrentLocation)
        return singleAreaTask!!
    }

    private fun newMultiAreaTask(useCurrentLocation: Boolean): MultiAreaTask {
        if (multiAreaTask != null) {
            multiAreaTask!!.refresh()
        }
        multiAreaTask = MultiAreaTask(useCurrentLocation)
        return multiAreaTask!!
    }

    /**
     * Builds one request per area from its id and mapAreaType; a null entry throws at the
     * force-unwrap.
     */
    private fun fetchAreaInformation(searchAreas: List<SearchArea?>) {
        val requests = ArrayList<AreaInformationRequest>()
        for (searchArea in searchAreas) {
            requests.add(
                AreaInformationRequest(
                    searchArea!!.areaId,
                    searchArea.mapAreaType
                )
            )
        }

        searchRepository.getComparisonListings(requests)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.uiScheduler())
            .subscribe(subscribeObserver { AreaListTask() })
    }

    /**
     * Only ids of type-7 areas are sent, passed together with false; results are handled by a new
     * MultiAreaTask carrying selectAll.
     */
    private fun fetchSuburbAreas(searchAreas: List<SearchArea?>, selectAll: Boolean) {
        val areaIds = ArrayList<Int>()
        for (searchArea in searchAreas) {
            if (searchArea!!.areaType == 7) {
                areaIds.add(searchArea.areaId)
            }
        }

        searchRepository.updateNotificationPreferences(areaIds, false)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.uiScheduler())
            .subscribe(newMultiAreaTask(selectAll))
    }

    private fun loadSingleArea(searchArea: SearchArea, selectAll: Boolean) {
        if (singleAreaTask != null) {
            singleAreaTask!!.refresh()
        }
        searchRepository.fetchSearchAreaById(
            searchArea.areaId,
            searchArea.areaType
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.uiScheduler())
            .subscribe(newSingleAreaTask(selectAll))
    }

    /**
     * Skips areas without a valid location and stops at 20 collected coordinates; for example, 25
     * valid areas yield the first 20, and invalid entries are never counted.
     */
    private fun collectValidCoordinates(searchAreas: List<SearchArea>): List<Coordinates> {
        val coordinateList = ArrayList<Coordinates>()

        var count = 0
        for (searchArea in searchAreas) {
            val location = searchArea.location
            if (location == null || !location.hasValidLatLong()) {
                continue
            }
            if (count == 20) {
                break
            }
            coordinateList.add(
                Coordinates(
                    location.latitude,
                    location.longitude
                )
            )
            count++
        }
        return coordinateList
    }

    /**
     * The vararg is copied into a list so that contains can test each area's type against all the
     * requested types.
     */
    private fun filterByAreaType(
        searchAreas: List<SearchArea>,
        vararg areaType: Int
    ): List<SearchArea> {
        val areaTypes: List<Int> = ArrayList(listOf(*areaType.toTypedArray()))
        val filteredAreas = ArrayList<SearchArea>()
        for (searchArea in searchAreas) {
            if (areaTypes.contains(searchArea.areaType)) {
                filteredAreas.add(searchArea)
            }
        }
        return filteredAreas
    }

    /**
     * Types 5 and 6 use clusterZoom, 3 uses areaZoom, and 1 and 9 use extensionZoom or regionZoom
     * depending on getIsExtension(); any other type uses the remote-config default. A null area
     * throws.
     */
    private fun zoomForArea(searchArea: SearchArea?): Float {
        return when (searchArea!!.areaType) {
            5, 6 -> clusterZoom

            3 -> areaZoom

            1, 9 -> if (searchArea.getIsExtension()) {
                extensionZoom
            } else {
                regionZoom
            }

            else -> defaultZoom
        }
    }

    /**
     * Seeds the selection from the current criteria; on the first call this also fixes the
     * baseline used by hasSelectionChanged.
     */
    private fun applySearchAreas() {
        val searchAreas = searchAreas

        storeSearchAreas(searchAreas)
    }

    /**
     * Fetches one area by id and places a marker at its returned location; a three-second timer
     * also emits loading on loadedLiveData if no result has arrived by then.
     */
    private inner class SingleAreaTask(private var useCurrentLocation: Boolean) :
        ErrorHandlingPresenter<ResponseWithGoogleAnalytics<SearchArea>>(false, screenName = "AddAreasMap") {

        override fun onStart() {
            super.onStart()
            if (handler == null) {
                handler = Handler()
            }
            // Signals the loaded state if no result has arrived after three seconds.
            handler!!.postDelayed({ this.retryOnUiThread() }, 3000)

            loadedLiveData.setValue(Resource.loading())
        }

        override fun handleError(throwable: Throwable) {
            loadingLiveData.setValue(Resource.loading())
            errorLiveData.setValue(
                Pair(
                    ResourceIds.areaLocationWarning,
                    throwable
                )
            )
        }

        /**
         * Runs from the Handler callback, so it switches to App.activity's UI thread before
         * setting LiveData, and emits only while result is still null.
         */
        private fun retryOnUiThread() {
            if (result == null) {
                App.activity.runOnUiThread {
                    loadedLiveData.setValue(Resource.loading())
                }
            }
        }

        /**
         * Throws if either the result or its value is null; an area without a valid location ends
         * here with no marker and no loading update.
         */
        override fun onFinished() {
            val coordinates = result?.value!!.location

            if (isValidLocation(coordinates)) {
                loadingLiveData.setValue(Resource.loading())
                markerLiveData.setValue(
                    Triple(
                        Coordinates(coordinates!!.latitude, coordinates.longitude),
                        zoomForArea(result?.value), useCurrentLocation
                    )
                )
            }
        }

        /**
         * Emits the same warning as handleError before passing the error on to the base class.
         */
        override fun postError(throwable: Throwable) {
            loadingLiveData.setValue(Resource.loading())
            errorLiveData.setValue(
                Pair(
                    ResourceIds.areaLocationWarning,
                    throwable
                )
            )

            super.postError(throwable)
        }
    }

    /**
     * Handles the suburb lookup: areas without a valid location are dropped. A single remaining
     * area becomes a marker directly, several become a coordinate set capped at 20, and none emits
     * nothing further.
     */
    inner class MultiAreaTask(private var useCurrentLocation: Boolean) :
        ErrorHandlingPresenter<ResponseWithGoogleAnalytics<List<SearchArea>>>(false, screenName = "AddAreasMap") {

        override fun onStart() {
            super.onStart()
            loadedLiveData.setValue(Resource.loading())
        }

        override fun handleError(throwable: Throwable) {
            loadingLiveData.setValue(Resource.loading())
            errorLiveData.setValue(
                Pair(
                    ResourceIds.areaLocationWarning,
                    throwable
                )
            )
        }

        override fun onFinished() {
            loadingLiveData.setValue(Resource.loading())
            val filteredAreas = ArrayList<SearchArea>()
            for (searchArea in result!!.value!!) {
                if (!isValidLocation(searchArea.location)) {
                    continue
                }
                filteredAreas.add(searchArea)
            }
            if (filteredAreas.size == 1) {
                showAreaOnMap(filteredAreas[0], useCurrentLocation)
            } else if (filteredAreas.isNotEmpty()) {
                selectionLiveData.setValue(Pair(collectValidCoordinates(filteredAreas), useCurrentLocation))
            }
        }

        override fun postError(throwable: Throwable) {
            loadingLiveData.setValue(Resource.loading())
            errorLiveData.setValue(
                Pair(
                    ResourceIds.areaLocationWarning,
                    throwable
                )
            )

            super.postError(throwable)
        }
    }

    /**
     * Collects the valid area information from every result in onResultChanged and publishes the
     * whole list in onFinished, only if at least one valid entry was gathered.
     */
    private inner class AreaListTask :
        ErrorHandlingPresenter<ResponseWithGoogleAnalytics<List<AreaInformation>>>(screenName = "AddAreasMap") {
        private val areaInfoList: MutableList<AreaInformation?> = ArrayList<AreaInformation?>()

        override fun onStart() {
            super.onStart()
            loadedLiveData.setValue(Resource.loading())
        }

        override fun handleError(throwable: Throwable) {
            loadingLiveData.setValue(Resource.loading())
            errorLiveData.setValue(
                Pair(
                    ResourceIds.areaErrorWarning,
                    throwable
                )
            )
        }

        override fun onFinished() {
            loadingLiveData.setValue(Resource.loading())
            if (!CollectionUtils.isEmpty(areaInfoList)) {
                areaInfoListLiveData.setValue(areaInfoList)
            }
        }

        /**
         * Appends rather than replaces, so entries from repeated results accumulate in
         * areaInfoList.
         */
        override fun onResultChanged() {
            for (result in result!!.value!!) {
                if (!result.isValid) {
                    continue
                }
                areaInfoList.add(result)
            }
        }

        override fun postError(throwable: Throwable) {
            loadingLiveData.setValue(Resource.loading())
            errorLiveData.setValue(
                Pair(
                    ResourceIds.areaErrorWarning,
                    throwable
                )
            )

            super.postError(throwable)
        }
    }

    /**
     * Keeps the first valid area information from the response and toggles that area's selection
     * through addAreaInformation; with no valid entry it signals areaInfoEmptyLiveData.
     */
    private inner class AreaInformationTask :
        ErrorHandlingPresenter<ResponseWithGoogleAnalytics<List<AreaInformation>>>(screenName = "AddAreasMap") {
        private var areaInformation: AreaInformation? = null

        override fun onStart() {
            super.onStart()
            loadedLiveData.setValue(Resource.loading())
        }

        override fun handleError(throwable: Throwable) {
            loadingLiveData.setValue(Resource.loading())
            errorLiveData.setValue(
                Pair(
                    ResourceIds.areaErrorWarning,
                    throwable
                )
            )
        }

        override fun onFinished() {
            loadingLiveData.setValue(Resource.loading())
            if (areaInformation != null) {
                addAreaInformation(areaInformation!!)
            } else {
                areaInfoEmptyLiveData.setValue(Resource.loading())
            }
        }

        override fun postError(throwable: Throwable) {
            loadingLiveData.setValue(Resource.loading())
            errorLiveData.setValue(
                Pair(
                    ResourceIds.areaErrorWarning,
                    throwable
                )
            )

            super.postError(throwable)
        }

        /**
         * A newer result replaces the stored entry only if it contains a valid item; a result
         * without one leaves the previous entry in place.
         */
        override fun onResultChanged() {
            for (information in result!!.value!!) {
                if (information.isValid) {
                    areaInformation = information
                    break
                }
            }
        }
    }

    /**
     * Reports the fetched area with code 1 without changing areaMap, so isSelected and
     * hasSelectionChanged are not affected.
     */
    private inner class AreaChangedTask : ErrorHandlingPresenter<AreaInformation>(screenName = "AddAreasMap") {
        override fun onFinished() {
            if (result != null) {
                areaChangedLiveData.setValue(
                    AreaInformationChanged(
                        result!!,
                        1, true, false, false
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Read once when the class is first used, and used by zoomForArea for area types it does
         * not list.
         */
        private val defaultZoom =
            RemoteConfigImpl.getInstance().dimenPadding
    }
}
