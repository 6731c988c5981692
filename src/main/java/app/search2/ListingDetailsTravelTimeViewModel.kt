/*
 * Holds one travel-time model for a listing's details screen and turns it into a route request
 * whose outcome is published through LiveData. loadTravelTimeModel fetches the model for a
 * location and handleModelLoaded stores it and signals modelLoaded. refresh can then save the
 * model, check that it is valid and call loadDirections, which moves the departure to the chosen
 * weekday before asking the repository for the travel time. MapLocationTask turns that reply into
 * loading, error or success values on mapLocation, or into invalidEvent. Repository calls
 * subscribe on the ioDispatcher() scheduler and observe on mainDispatcher() before any LiveData is
 * set.
 */
package app.search2

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import app.lifecycle.TypedErrorHandlingPresenter as ErrorHandlingPresenter
import com.seltazo.core.exceptions.DatabaseException
import com.seltazo.core.models.travelTime.TravelTimeLocation
import com.seltazo.core.models.travelTime.TravelTimeModel
import app.config.RemoteConfigImpl
import app.search.GeneralRepository
import app.search.GeneralRepositoryImpl
import io.reactivex.disposables.Disposable
import app.viewmodel.BaseViewModel
import app.scheduling.SchedulerFactory as SchedulerProviders
import app.util.DayOfWeekUtils
import org.greenrobot.eventbus.EventBus
import app.search4.ErrorResult
import app.resource.ParameterFactory
import app.resource.Resource
import java.util.Calendar

class ListingDetailsTravelTimeViewModel(
    private val mGeneralRepository: GeneralRepository
) :
    BaseViewModel() {

    constructor() : this(GeneralRepositoryImpl())

    /**
     * Set only by handleModelLoaded and null until a load succeeds; refresh returns early while it
     * is null, but the other public methods dereference it with !!, so a model must be loaded
     * first.
     */
    var travelTimeModel: TravelTimeModel? = null
        private set

    /**
     * Kept so that a newer request can dispose an older one and onCleared can dispose whatever is
     * pending.
     */
    private var locationDisposable: Disposable? = null
    private var travelTimeDisposable: Disposable? = null

    val reset = MutableLiveData<Any>()

    val mapLocation = MutableLiveData<Any>()

    val invalidEvent = MutableLiveData<Any>()

    val modelLoaded = MutableLiveData<Any>()

    /**
     * One instance is made per directions request; it carries reloadRoute into the success
     * payload.
     */
    private inner class MapLocationTask(private var reloadRoute: Boolean) :
        ErrorHandlingPresenter<Any>(false, screenName = "ListingDetailsMapLocation") {

        protected override fun onStart() {
            super.onStart()
            mapLocation.setValue(ParameterFactory.Factory.loading<Any>())
        }

        protected override fun handleError(e: Throwable) {
            mapLocation.setValue(ParameterFactory.Factory.error<Any>(e))
        }

        // A null result is reported through invalidEvent instead of as a success; a non-null one
        // is sent as Pair(result, reloadRoute).
        override fun onFinished() {
            if (result != null) {
                mapLocation.setValue(
                    ParameterFactory.Factory.success<Any>(
                        Pair(
                            result!!,
                            reloadRoute
                        )
                    )
                )
            } else {
                invalidEvent.setValue(Resource.success<Any>(true))
            }
        }
    }

    private fun handleModelLoaded(model: TravelTimeModel) {
        travelTimeModel = model
        modelLoaded.setValue(Resource.success<Any>(true))
    }

    private fun reportModelError(error: Throwable) {
        EventBus.getDefault().post(ErrorResult(DatabaseException(error.message.orEmpty())))
    }

    private fun updateModelId(id: Long?) {
        // A null id from the save leaves the model's id unchanged.
        id?.let { travelTimeModel?.id = it }
    }

    private fun reportLocationError(error: Throwable) {
        EventBus.getDefault().post(ErrorResult(DatabaseException(error.message.orEmpty())))
    }

    @SuppressLint("CheckResult")
    private fun loadDirections(reloadRoute: Boolean) {
        // first adjust the time while keeping the hour, so that it's for the selected day of the week
        val calendar = Calendar.getInstance()
        calendar.time = travelTimeModel!!.departureTime
        val target = DayOfWeekUtils.dayOfWeekToInt(travelTimeModel!!.departureDay!!)
        var i = 0
        // Steps forward one day at a time, keeping the time of day: a Monday 08:00 departure with
        // a Wednesday target becomes Wednesday 08:00 after two steps. A date already on the target
        // day is left alone, and the loop ends after at most eight steps if no day matches.
        while (calendar.get(Calendar.DAY_OF_WEEK) != target && i < 8) {
            calendar.add(Calendar.DATE, 1)
            i++
        }

        ListingDetailsTravelTimeViewModel::class.simpleName

        // Start, destination and both of their locations must be non-null here, or the !! throws.
        mGeneralRepository.fetchTravelTime(
            travelTimeModel!!.startLocation!!.location!!,
            travelTimeModel!!.destination!!.location!!,
            travelTimeModel!!.tryGetWayPointsCoordinates(),
            calendar.time
        )
            .subscribeOn(SchedulerProviders.getInstance().ioDispatcher())
            .observeOn(SchedulerProviders.getInstance().mainDispatcher())
            .subscribe(subscribeObserver { createMapLocationTask(reloadRoute) })
    }

    private fun createMapLocationTask(reloadRoute: Boolean): MapLocationTask {
        return MapLocationTask(reloadRoute)
    }

    public override fun loadInitialData() {
        // reset is emitted before the base class starts its own loading.
        reset.setValue(Resource.success<Any>(true))
        super.loadInitialData()
    }

    /**
     * Update the departure time and reload directions.
     */
    fun setDepartureHour(hour: Int?) {
        // Keeps the date and changes only the hour. A null hour clears the custom time instead.
        if (hour != null) {
            val calendar = Calendar.getInstance()
            calendar.time = travelTimeModel!!.departureTime
            calendar[Calendar.HOUR_OF_DAY] = hour
            travelTimeModel!!.customDepartureTime = calendar.time
        } else {
            travelTimeModel!!.customDepartureTime = null
        }
        // Every hour change saves the model and reloads the route.
        refresh(true, true)
    }

    /**
     * Update the list of travel time locations.
     */
    fun updateTravelLocations(models: List<TravelTimeLocation>) {
        // Changes the model in memory only; nothing is saved until refresh runs with saveEntity
        // set.
        travelTimeModel!!.setTravelLocations(models)
    }

    /**
     * Loads the travel time model for the given location.
     */
    fun loadTravelTimeModel(location: TravelTimeLocation?) {
        if (location == null) return
        // Disposing the previous subscription means only the latest location's result reaches
        // handleModelLoaded.
        locationDisposable?.dispose()
        locationDisposable =
            mGeneralRepository.getTravelTimeModels(
                location
            )
                .subscribeOn(SchedulerProviders.getInstance().ioDispatcher())
                .observeOn(SchedulerProviders.getInstance().mainDispatcher())
                .subscribe({ model ->
                    handleModelLoaded(model as TravelTimeModel)
                }, { error -> reportModelError(error) })
    }

    /**
     * Main method called to refresh the route data and map.
     */
    fun refresh(saveEntity: Boolean, reloadRoute: Boolean) {
        if (travelTimeModel == null || !RemoteConfigImpl.getInstance().isSupportsTraveltime) return

        if (saveEntity) {
            // The save is not awaited, so directions load at the same time. Save errors are only
            // posted to EventBus and do not stop the route request.
            travelTimeDisposable =
                mGeneralRepository.saveTravelTime(travelTimeModel!!)
                    .subscribeOn(SchedulerProviders.getInstance().ioDispatcher())
                    .observeOn(SchedulerProviders.getInstance().mainDispatcher())
                    .subscribe({ id -> updateModelId(id as Long?) }, { error -> reportLocationError(error) })
        }

        // The model and its destination must both pass isValid; otherwise observers get
        // invalidEvent and no route is requested.
        if (travelTimeModel == null || !travelTimeModel!!.isValid() || !travelTimeModel!!.destination!!.isValid()) {
            invalidEvent.setValue(Resource.success<Any>(true))
            return
        }

        loadDirections(reloadRoute)
    }

    /**
     * Disposes pending loads and saves so their callbacks cannot set LiveData after the ViewModel
     * is cleared.
     */
    override fun onCleared() {
        locationDisposable?.dispose()
        travelTimeDisposable?.dispose()
        super.onCleared()
    }
}
