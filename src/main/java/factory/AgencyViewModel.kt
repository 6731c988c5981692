package factory

import androidx.lifecycle.MutableLiveData
import app.lifecycle.ErrorHandlingPresenter
import app.network.RemotePropertyService
import app.service.PropertyApi
import app.viewmodel.BaseViewModel
import com.seltazo.core.models.agency.Agency

/**
 * View model of the agency profile screen (gap: written from its caller, AgencyFragment). Loads one
 * agency by id; a failed load is reported through ErrorHandlingPresenter; a value on retryLiveData
 * makes the screen load again.
 */
class AgencyViewModel(private val propertyApi: PropertyApi = RemotePropertyService()) : BaseViewModel() {

    val loadedLiveData = MutableLiveData<Boolean>()
    val retryLiveData = MutableLiveData<Unit>()
    val agencyLiveData = MutableLiveData<Agency?>()

    /** The screen's first start asks it to load its agency, as a retry does. */
    override fun loadInitialData() {
        if (isFirstLoad()) retryLiveData.value = Unit
        super.loadInitialData()
    }

    fun loadAgency(agencyId: Int) {
        loadedLiveData.value = true
        propertyApi.getAgentProfile(agencyId)
            .subscribeOn(schedulerProvider.ioDispatcher())
            .observeOn(schedulerProvider.mainDispatcher())
            .subscribe(object : ErrorHandlingPresenter(screenName = "Agency") {
                override fun onFinished() {
                    agencyLiveData.value = getResult() as Agency?
                }
            })
    }
}
