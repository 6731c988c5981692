/*
 * Holds settings state for the search service environment, a custom search host and the
 * application-expired record. Environment and host values are read and written through a DevTools
 * instance, and the expired record through ApplicationExpiryManager. loadInitialData publishes the
 * current environment and fires the host-reset and restart events. changeSearchEnvironment stores
 * the choice and publishes the saved host only when the custom host is turned on.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.seltazo.core.models.ApplicationExpired
import com.seltazo.core.models.devtools.DevTools
import app.resource.UiEvent as Resource
import app.preferences.AppPreferences
import app.util.ApplicationExpiryManager

class SettingsViewModel2(
    private val sharedPreferencesManager: AppPreferences
) : BaseViewModel() {

    private val devTools = DevTools()

    val searchEnvironment = MutableLiveData<Int>()
    val otherHostEnabled = MutableLiveData<Boolean>()
    val otherSearchHostEvent = MutableLiveData<CharSequence?>()
    val hostResetEvent = MutableLiveData<Resource>()

    val restartEvent = MutableLiveData<Resource>()

    constructor() : this(AppPreferences())

    /**
     * Nothing is stored here. Each get and set goes straight to the ApplicationExpiryManager
     * singleton, so the value is shared with every other caller of it.
     */
    var applicationExpired: ApplicationExpired?
        get() = ApplicationExpiryManager.getInstance().getExpiredInfo()
        set(expired) {
            ApplicationExpiryManager.getInstance().setExpiredInfo(expired)
        }

    override fun loadInitialData() {
        searchEnvironment.setValue(devTools.getSearchServiceEnvironment())
        hostResetEvent.setValue(Resource.create())
        restartEvent.setValue(Resource.create())
    }

    fun getSavedSearchHost(): String? {
        // The value comes from the no-argument setOtherSearchHOST. A null result gives null.
        return devTools.setOtherSearchHOST()?.toString()
    }

    fun getEnvironmentName(): String? {
        return sharedPreferencesManager.uniqueUserId
    }

    fun setOtherSearchHost(newHost: CharSequence?) {
        devTools.setOtherSearchHOST(newHost)
    }

    fun changeSearchEnvironment(newEnvironment: Int) {
        devTools.changeSearchServiceEnvironment(newEnvironment)
        // Environment 3 is the "other" search host option
        val otherHost: Boolean = newEnvironment == 3
        // otherHostEnabled is posted on every change, true or false. The host event fires only
        // when it is true, so switching away leaves otherSearchHostEvent holding its last value.
        otherHostEnabled.setValue(otherHost)
        if (otherHost) {
            otherSearchHostEvent.setValue(devTools.setOtherSearchHOST())
        }
    }
}
