package app.callback

import android.content.Context
import java.lang.ref.WeakReference

/**
 * What a SessionChecker reports while the start-up sync runs.
 */
interface SessionCallback {
    fun onSessionTimeout()
    fun onMigratingDatabase()
    fun onSyncComplete()
    fun onError(message: String)
    fun retry(context: WeakReference<Context>, retryCount: Int)
}
