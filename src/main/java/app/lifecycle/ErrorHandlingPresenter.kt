/*
 * Turns failures from presenter work into typed error events and crash reports, and logs analytics
 * for a stored result. onError sorts each Throwable by HTTP status or exception type, logs it
 * through logError, and posts a wrapped exception on the default EventBus as an ErrorResult.
 * Status 404, timeouts and unclassified errors go through handleError, so reportErrors can silence
 * them; the other routes post unconditionally. An HTTP error body is read once in onError and
 * reused for both the crash report and the user message. setResult stores the value that
 * trackAnalytics later logs, and refresh disposes work only after onStart has run.
 */
package app.lifecycle

import android.app.Activity
import app.di.DefaultAnalyticsLogger
import app.search4.ErrorResult
import app.presenter.BasePresenter
import app.json2.GsonProvider
import app.services.AnalyticsLogger
import app.tracking.AnalyticsTracker
import app.tracking.CrashReporter
import app.util.NetworkUtils
import com.seltazo.App
import com.seltazo.core.exceptions.BadRequestException
import com.seltazo.core.exceptions.ServiceConnectionException
import com.seltazo.core.exceptions.ServiceException
import com.seltazo.core.exceptions.ServiceMaintenanceException
import com.seltazo.core.exceptions.ServiceReturnedNotFoundException
import com.seltazo.core.exceptions.ServiceUnavailableException
import com.seltazo.core.exceptions.ServiceUpgradeRequiredException
import com.seltazo.core.exceptions.TimeOutException
import com.seltazo.core.exceptions.UnauthorizedException
import com.seltazo.core.models.analytics.GoogleAnalyticsModel
import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.IGoogleAnalytics
import com.seltazo.core.models.exceptions.BadRequestModel
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import org.greenrobot.eventbus.EventBus

open class ErrorHandlingPresenter(private val reportErrors: Boolean = true,
                                  private val params: Map<String, Any?>? = null,
                                  private val analyticsLogger: AnalyticsLogger = DefaultAnalyticsLogger.instance,
                                  private val screenName: String? = "Unspecified") : BasePresenter(),
        Refreshable {
    /**
     * Set by onStart; until then refresh does nothing.
     */
    private var attached = false
    private var result: Any? = null
    /**
     * Name of the response header whose presence on a 503 marks maintenance; only its presence is
     * checked, never its value.
     */
    private var maintenanceHeader = "x-maintenance-1"


    open fun onFinished() {}
    open fun onResultChanged() {}
    /**
     * A result implementing the analytics interface is logged directly, and a V4 result is wrapped
     * in GoogleAnalyticsModel first; a null or other result is not logged, but onFinished runs in
     * every case.
     */
    override fun trackAnalytics() {
        if (result != null) {
            if (result is IGoogleAnalytics) {
                analyticsLogger.logEvent(result as IGoogleAnalytics, params, screenName)
            } else if (result is GoogleAnalyticsV4) {
                analyticsLogger.logEvent(GoogleAnalyticsModel(result as GoogleAnalyticsV4), params, screenName)
            }
        }
        onFinished()
    }

    /**
     * A failure from dispose is recorded with the crash reporter instead of propagating to whoever
     * called refresh, such as a WeakObserverCollection notifying its observers.
     */
    override fun refresh() {
        if (attached) {
            try {
                dispose()
            } catch (e: Exception) {
                CrashReporter.instance.recordException(e)
            }

        }
    }


    /**
     * Final so that every stored result fires the onResultChanged hook after the field is updated.
     */
    final override fun setResult(t: Any) {
        result = t
        onResultChanged()
    }

    override fun onStart() {
        super.onStart()
        attached = true

    }

    protected open fun postError(e: Throwable) {
        EventBus.getDefault().post(ErrorResult(e))
    }

    /**
     * Only this route honours reportErrors; the handle helpers that call postError directly post
     * even when reporting is off.
     */
    protected open fun handleError(e: Throwable) {
        if (reportErrors)
            postError(e)
    }

    protected fun getResult(): Any? {
        return result
    }

    override fun onError(e: Throwable) {
        if (e is HttpException) {
            val body = getResponseBody(e.response())
            when (e.code()) {
                // A 404 skips the crash report and is wrapped together with its body, then still
                // subject to reportErrors.
                404 -> handleError(ServiceReturnedNotFoundException(body))
                401, 403 -> {
                    logError(e, body)
                    // 401 and 403 both become UnauthorizedException.
                    handleUnAuthorisedExceptions(e)
                }
                400 -> {
                    logError(e, body)
                    handleBadRequestException(e, body)
                }
                410 -> {
                    logError(e, body)
                    handleOutOfDateException(e)
                }
                503 -> {
                    logError(e, body)
                    handleServiceUnavailable(e)
                }
                else -> {
                    logError(e, body)
                    handleError(e)
                }
            }
        } else {
            logError(e)
            // ServiceException is posted as it is, an unknown host becomes
            // ServiceConnectionException and a socket timeout becomes TimeOutException. Anything
            // else counts as a connection error only when the device reports no network.
            when (e) {
                is ServiceException -> handleClientException(e)
                is UnknownHostException -> handleServiceConnectionException(e)
                is SocketTimeoutException -> handleTimeOut(e)
                else -> if (!NetworkUtils.isNetworkAvailable(App.appContext)) {
                    handleNetWorkError(e)
                } else
                    handleError(e)
            }
        }

    }

    // A 503 carrying the maintenance header is reported as maintenance rather than an outage.
    private fun handleServiceUnavailable(e: HttpException) {
        // Either lookup yields null when there is no response or no such header, which falls
        // through to a plain unavailable error.
        val passedMaintenanceHeader: String? = e.response()?.headers()?.get(maintenanceHeader)
        if (passedMaintenanceHeader != null) {
            handleMaintenanceError(e)
        } else {
            handleServiceUnavailableException(e)
        }
    }

    private fun handleBadRequestException(e: Exception, body: String?) {
        // The message is built with forUser true, so server exception details and stack traces
        // stay out of it.
        postError(BadRequestException(e, buildErrorMessage(body, true)))
    }

    private fun handleUnAuthorisedExceptions(e: Exception) {
        postError(UnauthorizedException(e))
    }

    private fun handleNetWorkError(e: Throwable) {
        // Wrapped in an extra Exception, unlike the unknown-host route, which passes the exception
        // straight in.
        postError(ServiceConnectionException(Exception(e)))
    }

    private fun handleTimeOut(e: Exception) {
        handleError(TimeOutException(e))
    }

    private fun handleServiceConnectionException(e: Exception) {
        postError(ServiceConnectionException(e))
    }

    private fun handleClientException(e: ServiceException) {
        postError(e)
    }

    private fun handleServiceUnavailableException(e: Exception) {
        postError(ServiceUnavailableException(e))
    }

    private fun handleMaintenanceError(e: Exception) {
        postError(ServiceMaintenanceException(e))
    }

    private fun handleOutOfDateException(e: Exception) {
        postError(ServiceUpgradeRequiredException(e))
    }

    /**
     * True for a null activity or one that is finishing or destroyed, so callers can skip UI work.
     */
    protected fun isActivityGone(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

    /**
     * An error body can be read only once: onError passes the body it has already read.
     */
    fun logError(e: Throwable, responseBody: String? = null) {
        // The URL and status code are set as custom keys before the report, and the message reads
        // like "URL\r\nHTTP 500 - details".
        if (e is HttpException) {
            val body: String? = responseBody ?: getResponseBody(e.response())
            val requestUrl: String = getRequestUrl(e.response())
            AnalyticsTracker.getInstance().setCustomKey("URL", requestUrl)
            AnalyticsTracker.getInstance().setCustomKey("HTTPCode", e.code().toString())
            CrashReporter.instance.reportException(Exception("$requestUrl\r\nHTTP ${e.response()?.code()} - ${buildErrorMessage(body, false)}", e), TAG, App.activity)
        } else {
            // Non-HTTP errors are reported with their message and the concrete presenter class
            // name.
            CrashReporter.instance.reportException(Exception("'${e.message}' error in ${this::class.java.name}", e), TAG, App.activity)
        }
    }

    /**
     * Builds a message from an error body. When [forUser] is false the message also carries
     * the server's exception details and stack trace, for logging.
     */
    private fun buildErrorMessage(body: String?, forUser: Boolean): String? {
        // Default text that users get whenever no usable text is found.
        var message: String? = "Something went wrong. Please try again later."
        try {
            if (body == null || body.isEmpty())
                // For logs, a missing or empty body reads "No error body"; users get the default.
                return if (!forUser) "No error body" else message
            if (!isJsonObject(body))
                // Text not wrapped in braces is returned unchanged, for example "502" when
                // getResponseBody found no error body.
                return body
            var text = ""
            val parsed: String?
            val badRequestModel = parseBadRequest(body)
            // A bad-request model with an error wins; otherwise the keys Message, Error and value
            // are tried in that order.
            if (badRequestModel?.error != null) {
                parsed = badRequestModel.error.message
            } else {
                val json = JSONObject(body)
                if (json.has("Message"))
                    text = json.getString("Message")
                else if (json.has("Error"))
                    // The first placeholder is always empty, so an Error value of
                    // {"value":"Expired"} yields " - Expired".
                    text = "%s - %s".format("", parseErrorMessage(json.getString("Error")))
                else if (json.has("value"))
                    text = json.getString("value")

                // Example for logs: {"Message":"Bad input","StackTrace":"at x"} gives "Bad
                // input\r\nStackTrace : at x".
                if (!forUser) {
                    if (json.has("ExceptionMessage"))
                        text = "%s\r\nExceptionMessage : %s".format(text, json.getString("ExceptionMessage"))

                    if (json.has("StackTrace"))
                        text = "%s\r\nStackTrace : %s".format(text, json.getString("StackTrace"))
                }
                parsed = text
            }
            // A null or empty result falls back to the default message.
            if (parsed != null && parsed.isNotEmpty())
                return parsed
        } catch (ex: Exception) {
            // Parse failures expose the exception message only in logs; users keep the default.
            if (!forUser)
                message = ex.message
        }
        return message
    }

    @Throws(JSONException::class)
    private fun parseErrorMessage(body: String): String {
        val jsonObject = JSONObject(body)
        return when {
            jsonObject.has("Message") -> jsonObject.getString("Message")
            jsonObject.has("value") -> jsonObject.getString("value")
            else -> "Error message missing"
        }

    }

    private fun getRequestUrl(w: retrofit2.Response<*>?): String = if (w?.raw() != null) w.raw().request().url().toString() else "No request url"

    /**
     * Returns "No http response" when there is no response, the status code as text when there is
     * no error body, and null if reading the body fails.
     */
    private fun getResponseBody(w: retrofit2.Response<*>?): String? {
        if (w == null)
            return "No http response"
        return try {
            w.errorBody()?.string() ?: w.code().toString()
        } catch (e: IOException) {
            null
        }
    }

    private fun isJsonObject(body: String): Boolean = body.startsWith("{") && body.endsWith("}")

    /**
     * Any parse failure yields null, so buildErrorMessage falls back to reading the keys with
     * JSONObject.
     */
    private fun parseBadRequest(body: String): BadRequestModel? {
        return try {
            GsonProvider.getGson().fromJson(body, BadRequestModel::class.java)
        } catch (e: Exception) {
            null
        }

    }

    companion object {
        private val TAG = ErrorHandlingPresenter::class.java.simpleName
    }
}
