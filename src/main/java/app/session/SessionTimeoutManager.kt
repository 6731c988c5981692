/*
 * Turns the ServiceWorker sync's local status broadcasts into SessionCallback calls and arms
 * timeouts around each start. A "Done" status cancels the current timer and drops the callback.
 * Every timer task checks the callback first, so once it is dropped, any task still pending does
 * nothing.
 */
package app.session

import android.content.Context
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.callback.SessionCallback
import app.contract.SessionChecker
import app.search.SearchService
import app.sync.SyncStatusReceiver
import com.seltazo.service.ServiceWorker
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

/**
 * Starts the [ServiceWorker] sync, listens for its status broadcasts and reports
 * progress and timeouts to a [SessionCallback].
 *
 * @property callback Optional callback for session events
 * @property timer Timer for timeout handling
 */
class SessionTimeoutManager : SessionChecker, SyncStatusReceiver.StatusListener {

    private var callback: SessionCallback? = null
    private var timer: Timer = Timer()
    private var sessionReceiver: SyncStatusReceiver? = null
    private var receiverWeak: WeakReference<Context>? = null

    /**
     * Arms a 5000 ms timeout as soon as the object exists; it fires only if start has set a
     * callback that "Done" has not yet cleared.
     */
    init {
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                if (callback != null) {
                    callback!!.onSessionTimeout()
                }
            }
        }, 5000)
    }

    /**
     * Any other status is ignored; "Error" leaves the timer running, so a timeout can still follow
     * it.
     */
    override fun onStatus(status: String, message: String) {
        when (status) {
            "Migrating_Database" -> {
                callback?.onMigratingDatabase()
            }
            "Done" -> {
                timer.cancel()
                timer.purge()
                callback?.onSyncComplete()
                callback = null
            }
            "Error" -> {
                callback?.onError("Error")
            }
        }
    }

    override fun start(context: WeakReference<Context>, retryCount: Int, callback_: SessionCallback?) {
        receiverWeak = context
        callback = callback_

        // The receiver is created and registered only on the first start; context.get()!! throws
        // if the context has already been collected by then.
        if (sessionReceiver == null) {
            sessionReceiver = SyncStatusReceiver()
            val filter = IntentFilter("com.seltazo.service.ServiceWorker.BROADCAST")
            LocalBroadcastManager.getInstance(context.get()!!)
                .registerReceiver(sessionReceiver!!, filter)
            sessionReceiver!!.setListener(this)
        }
        // Example: retryCount 2 schedules the worker with the initial-launch flag; 0, 1 and 3 do
        // not.
        val isInitialLaunch = retryCount == 2
        ServiceWorker.schedule(context.get(), isInitialLaunch)
        // Counts 0 to 2 arm another 3000 ms timeout. A timeout at count 2 passes 3 to retry, and a
        // start with 3 arms none.
        if (retryCount < 3) {
            // Reports a timeout and retries with the next count if no callback has been cleared yet
            timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    val cb = callback
                    if (cb != null) {
                        cb.onSessionTimeout()
                        cb.retry(context, retryCount + 1)
                    }
                }
            }, 3000)
        }
    }

    /**
     * Builds a new SearchService on each call and returns its needsInitialization answer.
     */
    override fun checkSession(): Boolean {
        val searchService = SearchService()
        return searchService.needsInitialization()
    }

    override fun destroy() {
        // Stop timer
        timer.cancel()
        timer.purge()

        // Cleanup receiver
        receiverWeak?.let { contextRef ->
            contextRef.get()?.let { context ->
                sessionReceiver?.let { receiver ->
                    receiver.setListener(null)
                    // Unregistering happens only while the context is still reachable; if it was
                    // collected, receiverWeak and the listener stay set.
                    LocalBroadcastManager.getInstance(context)
                        .unregisterReceiver(receiver)
                    contextRef.clear()
                    receiverWeak = null
                }
            }
        }
    }
}
