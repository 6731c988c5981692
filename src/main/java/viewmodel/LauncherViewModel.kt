package viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.callback.SessionCallback
import app.contract.SessionChecker
import app.session.SessionTimeoutManager
import app.util.ApplicationExpiryManager
import app.util.ApplicationExpiryStore
import app.viewmodel.BaseViewModel
import model.Resource
import java.lang.ref.WeakReference

/**
 * Written from LauncherActivity (absent in the first commit). The splash screen's four load stages:
 * the first routes (after the expiry check), the second shows "preparing", the third "waiting",
 * the fourth ends the start-up. The start-up sync runs through the SessionChecker, whose timeouts
 * and retries arrive as SessionCallback calls, possibly off the main thread.
 */
class LauncherViewModel(
    private val sessionChecker: SessionChecker = SessionTimeoutManager(),
    private val expiryStore: ApplicationExpiryStore = ApplicationExpiryManager.getInstance()
) : BaseViewModel(), SessionCallback {

    val errorMessage = MutableLiveData<String>()
    val firstLoadResult = MutableLiveData<Resource<Boolean>>()
    val secondLoadResult = MutableLiveData<Resource<Boolean>>()
    val thirdLoadResult = MutableLiveData<Resource<Boolean>>()
    val fourthLoadResult = MutableLiveData<Resource<Boolean>>()

    /**
     * True when the start-up data is stored (the session checker needs no initialization), so the
     * launcher can go on without a load.
     */
    val isLoadComplete: Boolean
        get() = !sessionChecker.checkSession()

    /**
     * True while a load whose stages the screen shows is running; a sync started by
     * startInitialLoad runs without them.
     */
    @Volatile
    private var showStages = false

    /**
     * Runs the expiry check, then posts the route stage; a failed check routes too, with the
     * earlier expiry info.
     */
    fun refresh() {
        addObserver(expiryStore.checkExpiry(object : ApplicationExpiryManager.ExpiryCallback {
            override fun onSuccess() {
                firstLoadResult.setValue(Resource.success(true))
            }

            override fun onFailure() {
                firstLoadResult.setValue(Resource.success(true))
            }
        }))
    }

    /**
     * A new version reruns the load; the screen says it is preparing.
     */
    fun prepareNewVersion() {
        secondLoadResult.setValue(Resource.success(true))
    }

    /**
     * Starts the start-up sync in the background, without stages.
     */
    fun startInitialLoad(context: WeakReference<Context>) {
        sessionChecker.start(context, 0, this)
    }

    /**
     * Starts the sync with the given retry count; its progress drives the stages.
     */
    fun load(context: WeakReference<Context>, retryCount: Int) {
        showStages = true
        sessionChecker.start(context, retryCount, this)
    }

    override fun onMigratingDatabase() {
        if (showStages) {
            secondLoadResult.postValue(Resource.success(true))
        }
    }

    override fun onSessionTimeout() {
        if (showStages) {
            thirdLoadResult.postValue(Resource.success(true))
        }
    }

    override fun onSyncComplete() {
        if (showStages) {
            showStages = false
            fourthLoadResult.postValue(Resource.success(true))
        }
    }

    override fun onError(message: String) {
        if (showStages) {
            errorMessage.postValue(message)
        }
    }

    override fun retry(context: WeakReference<Context>, retryCount: Int) {
        sessionChecker.start(context, retryCount, this)
    }

    override fun onCleared() {
        super.onCleared()
        sessionChecker.destroy()
    }
}
