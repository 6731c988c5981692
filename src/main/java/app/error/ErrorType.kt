/*
 * Maps a throwable to a coarse error category so that callers can branch on the kind of failure
 * rather than on exception classes.
 */
package app.error

import com.seltazo.library.viewmodel.resource.exception.DatabaseException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

enum class ErrorType {
    UNSPECIFIED,
    TIME_OUT,
    SERVICE,
    NOT_SUPPORTED,
    UNKNOWN_HOST,
    SERVICE_CONNECTION,
    DATABASE,
    HTTP_GONE,
    HTTP_UNAVAILABLE,
    HTTP_BAD_REQUEST,
    HTTP_UNAUTHORIZED,
    HTTP_NOT_FOUND,
    HTTP_FORBIDDEN;

    companion object {
        /**
         * HttpException is checked first, and only its status codes 400, 401, 403, 404, 410 and
         * 503 get their own values. Any other code, for example 500, gives UNSPECIFIED. Other
         * throwables are matched by type, and a null or unmatched one also gives UNSPECIFIED.
         */
        fun fromThrowable(t: Throwable?): ErrorType {
            return if (t is HttpException) {
                var errorType = UNSPECIFIED
                when (t.code()) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> errorType = HTTP_UNAUTHORIZED
                    HttpURLConnection.HTTP_BAD_REQUEST -> errorType = HTTP_BAD_REQUEST
                    HttpURLConnection.HTTP_FORBIDDEN -> errorType = HTTP_FORBIDDEN
                    HttpURLConnection.HTTP_NOT_FOUND -> errorType = HTTP_NOT_FOUND
                    HttpURLConnection.HTTP_GONE -> errorType = HTTP_GONE
                    HttpURLConnection.HTTP_UNAVAILABLE -> errorType = HTTP_UNAVAILABLE
                }
                errorType
            } else when (t) {
                is DatabaseException -> {
                    DATABASE
                }
                is UnknownHostException -> {
                    UNKNOWN_HOST
                }
                is SocketTimeoutException -> {
                    TIME_OUT
                }
                else -> {
                    UNSPECIFIED
                }
            }
        }
    }
}
