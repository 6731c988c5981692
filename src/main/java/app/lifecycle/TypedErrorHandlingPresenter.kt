package app.lifecycle

import app.di.DefaultAnalyticsLogger
import app.services.AnalyticsLogger

/**
 * ErrorHandlingPresenter with its result typed: callers written against a generic presenter
 * (ErrorHandlingPresenter<T>) import this one under that name and read [result] as T.
 */
open class TypedErrorHandlingPresenter<T>(reportErrors: Boolean = true,
                                          params: Map<String, Any?>? = null,
                                          analyticsLogger: AnalyticsLogger = DefaultAnalyticsLogger.instance,
                                          screenName: String? = "Unspecified") :
        ErrorHandlingPresenter(reportErrors, params, analyticsLogger, screenName) {

    @Suppress("UNCHECKED_CAST")
    protected val result: T?
        @JvmName("getTypedResult") get() = getResult() as T?
}
