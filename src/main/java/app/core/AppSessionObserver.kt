/*
 * Decides whether a return to the foreground starts a new session, and exposes the saved token and
 * a credentials store built on the same preferences manager. onPause stamps the time, and onResume
 * compares the current time against that stamp. A long enough gap, or no earlier pause,
 * re-initialises the analytics trackers through clearCachedData. logout blanks the stored user id
 * and posts a logout event on the default EventBus.
 */
package app.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus
import app.credentials.CredentialsManager
import app.credentials.SessionManager2
import app.di.AnalyticsTrackers
import app.search4.AccountLoggedOutEvent as LogoutEvent
import app.preferences.AppPreferences
import app.preferences.SharedPreferencesManager
import app.scheduling.DispatcherProvider
import app.scheduling.SchedulerFactory
import app.search.GeneralRepository
import app.search.SearchService
import app.search.UserRepository
import app.search.UserRepositoryImpl
import app.util.DateUtils

class AppSessionObserver(
    private val mGeneralRepository: GeneralRepository,
    private val mUserRepository: UserRepository,
    private val networkConfig: DispatcherProvider?,
    private val mSharedPreferencesManager: SharedPreferencesManager
) : AppLifecycleListener, DefaultLifecycleObserver {

    /**
     * JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getSessionStore() below.
     */
    @get:JvmName("sessionStoreValue") val sessionStore: CredentialsManager = SessionManager2(mSharedPreferencesManager)

    /**
     * Null until the first onPause and never reset afterwards, so each resume measures from the
     * most recent pause.
     */
    private var backgroundTimestamp: Long? = null

    /**
     * Only the lazy instance below calls this constructor, wiring in the default repositories,
     * scheduler providers and preferences.
     */
    private constructor() : this(SearchService(), UserRepositoryImpl(), SchedulerFactory.providers, AppPreferences())

	companion object {

		private var className: String = AppSessionObserver::class.java.name

		/**
		 * Singleton accessor
		 */
		@get:Synchronized
		val instance: AppSessionObserver by lazy { AppSessionObserver() }
	}

    private fun clearCachedData() {
		AnalyticsTrackers.instance.init()
	}

    fun getSessionStore() = sessionStore

    fun getSavedToken() = mSharedPreferencesManager.uniqueUserId

    fun logout() {
        mSharedPreferencesManager.setUniqueUserId("")
        EventBus.getDefault().post(LogoutEvent())
    }

    override fun onPause(owner: LifecycleOwner) {
        backgroundTimestamp = System.currentTimeMillis()
        var timeStr = DateUtils.formatMillis(backgroundTimestamp!!, "dd/MM/yyyy hh:mm:ss.SSS")

        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        val currentTimestamp = System.currentTimeMillis()
        var timeStr = DateUtils.formatMillis(currentTimestamp, "dd/MM/yyyy hh:mm:ss.SSS")

        // 20 * 60 * 1000 = 1,200,000 ms, so a resume 1,199,999 ms after a pause returns early,
        // while 1,200,000 ms or more falls through to clearCachedData.
        backgroundTimestamp?.let {
            // 20 minutes
            if (currentTimestamp - it < 20 * 60 * 1000) {
                // Continuing the same session, return now before we clear cached data
                super<DefaultLifecycleObserver>.onResume(owner)
                return
            }
        }

        backgroundTimestamp?.let {
            timeStr = DateUtils.formatDuration(currentTimestamp - it)
        }

        clearCachedData()
        super<DefaultLifecycleObserver>.onResume(owner)
    }

}
