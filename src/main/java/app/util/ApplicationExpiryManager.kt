/*
 * Keeps the latest expiry record in memory and refreshes it by fetching user settings from the
 * repository on the background scheduler, with results delivered on the main scheduler. The
 * subscriber is an inner task that writes its result into the owning manager and only then calls
 * the caller's callback; on error it calls only the failure callback. A companion lazily builds
 * one shared manager, which both the instance property and instanceOf return.
 */
package app.util

import app.lifecycle.ErrorHandlingPresenter
import app.lifecycle.Refreshable
import app.scheduling.SchedulerFactory
import app.search.UserRepository
import app.search.UserRepositoryImpl
import com.seltazo.core.models.ApplicationExpired

/**
 * Keeps the application expiry info in a lazily created global instance.
 */
class ApplicationExpiryManager(private val userRepository: UserRepository = UserRepositoryImpl()) :
    ApplicationExpiryStore {
    private var expiredInfo: ApplicationExpired? = null
    override fun getExpiredInfo(): ApplicationExpired? {
        return expiredInfo
    }

    override fun setExpiredInfo(expiredInfo: ApplicationExpired?) {
        this.expiredInfo = expiredInfo
    }

    override fun checkExpiry(callback: ExpiryCallback): Refreshable {
        val task = ExpiryCheckTask(callback)
        val schedulers: SchedulerFactory = SchedulerFactory.Companion.getInstance()
        userRepository.fetchUserSettings()
            .subscribeOn(schedulers.backgroundScheduler()).observeOn(schedulers.main())
            .subscribe(task)
        // The subscriber is also the returned Refreshable handle, so the caller holds the same
        // object that receives the result.
        return task
    }

    private inner class ExpiryCheckTask(private val callback: ExpiryCallback) :
        ErrorHandlingPresenter() {
        public override fun onFinished() {
            // The value is stored before onSuccess runs, so a callback that reads getExpiredInfo
            // sees the fresh value; a result of any other non-null type makes the cast throw.
            setExpiredInfo(getResult() as ApplicationExpired?)
            callback.onSuccess()
        }

        public override fun onError(e: Throwable) {
            // On failure the previously stored expiry info is kept as it was.
            callback.onFailure()
        }
    }

    interface ExpiryCallback {
        fun onSuccess()
        fun onFailure()
    }

    companion object {
        private val lazyInstance: Lazy<ApplicationExpiryStore> =
            lazy {
                createInstance()
            }

        private fun createInstance(): ApplicationExpiryManager {
            return ApplicationExpiryManager()
        }

        val instance: ApplicationExpiryStore?
            get() = lazyInstance.value

        @JvmStatic @JvmName("instanceOf") fun getInstance(): ApplicationExpiryStore = lazyInstance.value
    }
}
