package app.reporting

import android.content.Context
import android.util.Log

/**
 * Reports caught errors and diagnostic messages to the device log. Every call writes one entry
 * with android.util.Log under the caller's tag (or ErrorReporter when none is given); nothing is
 * kept or sent anywhere else. The context some callers pass names where the error happened and
 * is only written into the entry.
 */
class ErrorReporter private constructor() {

    /**
     * Set by initialize; reporting works either way.
     */
    var isInitialized: Boolean = false
        private set

    /**
     * The reporter itself, for callers that reach it as instance.reporter.
     */
    val reporter: ErrorReporter
        get() = this

    fun initialize() {
        isInitialized = true
        Log.i(TAG, "Error reporting to the device log")
    }

    fun report(throwable: Throwable) {
        write(Log.ERROR, TAG, null, throwable, null)
    }

    fun report(tag: String?, throwable: Throwable) {
        write(Log.ERROR, tag, null, throwable, null)
    }

    fun recordException(throwable: Throwable) {
        write(Log.ERROR, TAG, null, throwable, null)
    }

    fun reportError(throwable: Throwable, tag: String?, context: Context?) {
        write(Log.ERROR, tag, null, throwable, context)
    }

    fun reportError(message: String?, tag: String?, context: Context?) {
        write(Log.ERROR, tag, message, null, context)
    }

    /**
     * For errors that were also shown to the user.
     */
    fun reportDisplayedException(throwable: Throwable, tag: String?, context: Context?) {
        write(Log.WARN, tag, "Displayed to the user", throwable, context)
    }

    fun log(throwable: Throwable) {
        write(Log.WARN, TAG, null, throwable, null)
    }

    fun log(tag: String?, throwable: Throwable) {
        write(Log.WARN, tag, null, throwable, null)
    }

    fun log(message: String?, tag: String?, context: Context?) {
        write(Log.INFO, tag, message, null, context)
    }

    fun logMessage(message: String?, tag: String?, context: Context?) {
        write(Log.INFO, tag, message, null, context)
    }

    fun logException(throwable: Throwable) {
        write(Log.WARN, TAG, null, throwable, null)
    }

    fun logException(tag: String?, throwable: Throwable) {
        write(Log.WARN, tag, null, throwable, null)
    }

    fun logExceptionWithContext(throwable: Throwable, tag: String?, context: Context?) {
        write(Log.WARN, tag, null, throwable, context)
    }

    fun logError(throwable: Throwable, tag: String?, context: Context?) {
        write(Log.ERROR, tag, null, throwable, context)
    }

    fun logError(message: String?, tag: String?, context: Context?) {
        write(Log.ERROR, tag, message, null, context)
    }

    /**
     * Reports an error with where it happened, as reportError does.
     */
    fun reportException(throwable: Throwable, tag: String?, context: Context?) {
        write(Log.ERROR, tag, null, throwable, context)
    }

    fun log(message: String?) {
        write(Log.INFO, TAG, message, null, null)
    }

    /**
     * Keys and the user id are written with every later entry.
     */
    fun setCustomKey(key: String, value: String?) {
        synchronized(customKeys) { customKeys[key] = value }
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    private val customKeys = LinkedHashMap<String, String?>()
    private var userId: String? = null

    private fun write(priority: Int, tag: String?, message: String?, throwable: Throwable?, context: Context?) {
        val text = StringBuilder()
        if (message != null) {
            text.append(message)
        } else if (throwable != null) {
            text.append(throwable.toString())
        }
        if (context != null) {
            text.append(" [").append(context.javaClass.name).append(']')
        }
        if (userId != null) {
            text.append(" user=").append(userId)
        }
        synchronized(customKeys) {
            for ((key, value) in customKeys) text.append(' ').append(key).append('=').append(value)
        }
        if (throwable != null) {
            text.append('\n').append(Log.getStackTraceString(throwable))
        }
        Log.println(priority, if (tag.isNullOrEmpty()) TAG else tag, text.toString())
    }

    companion object {
        private const val TAG = "ErrorReporter"

        private val shared = ErrorReporter()

        @get:JvmName("instanceProperty")
        @JvmStatic
        val instance: ErrorReporter
            get() = shared

        @JvmStatic
        fun instance(): ErrorReporter = shared

        @JvmStatic
        fun getInstance(): ErrorReporter = shared

        @JvmStatic
        fun get(): ErrorReporter = shared

        @JvmStatic
        fun logger(): ErrorReporter = shared

        @JvmStatic
        fun getLogger(): ErrorReporter = shared
    }
}
