package app.contract

import android.content.Context
import app.callback.SessionCallback
import java.lang.ref.WeakReference

/**
 * Starts the start-up sync and tells whether the app still needs its initial data.
 */
interface SessionChecker {
    fun start(context: WeakReference<Context>, retryCount: Int, callback_: SessionCallback?)
    fun checkSession(): Boolean
    fun destroy()
}
