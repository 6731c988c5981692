/*
 * Forwards Android lifecycle callbacks to the registered LifecycleTracker objects in the order
 * they were added. Callbacks are forwarded only while the remote config flag isSupportsAdTracking
 * is true, and the flag is read fresh on every callback. The single lazily created instance starts
 * with one VersionTracker, and addTracker appends more.
 */
package app.di

import android.content.Context
import app.config.RemoteConfigImpl

class LifecycleTrackers private constructor() : LifecycleTracker {
    private val trackers: MutableList<LifecycleTracker>

    override fun onStart(context: Context?) {
        if (RemoteConfigImpl.getInstance().isSupportsAdTracking) {
            for (tracker in trackers) {
                tracker.onStart(context)
            }
        }
    }
    override fun onResume(context: Context?) {
        if (RemoteConfigImpl.getInstance().isSupportsAdTracking) {
            for (tracker in trackers) {
                tracker.onResume(context)
            }
        }
    }
    override fun onStop() {
        if (RemoteConfigImpl.getInstance().isSupportsAdTracking) {
            for (tracker in trackers) {
                tracker.onStop()
            }
        }
    }
    override fun onPause(context: Context?) {
        if (RemoteConfigImpl.getInstance().isSupportsAdTracking) {
            for (tracker in trackers) {
                tracker.onPause(context)
            }
        }
    }

    /**
     * Duplicates are not filtered, so adding the same tracker twice makes it receive each callback
     * twice.
     */
    fun addTracker(tracker: LifecycleTracker) {
        trackers.add(tracker)
    }

    init {
        trackers = ArrayList()
        addTracker(VersionTracker())
    }

    companion object {
        private val instanceLazy = lazy { LifecycleTrackers() }

        @Synchronized
        fun getInstance(): LifecycleTrackers {
            return instanceLazy.value
        }
    }
}
