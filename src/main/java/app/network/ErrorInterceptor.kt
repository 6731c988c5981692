package app.network

import app.reporting.ErrorReporter
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs every answer that is not a success (method, URL and HTTP code) and hands it on unchanged;
 * ErrorHandlingPresenter turns the code into the app's error.
 */
class ErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (!response.isSuccessful) {
            ErrorReporter.instance.log(
                "${request.method()} ${request.url()} - HTTP ${response.code()}",
                ErrorInterceptor::class.java.name,
                null
            )
        }
        return response
    }
}
