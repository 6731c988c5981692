/*
 * Sets a fixed User-Agent header on every request that passes through this OkHttp interceptor.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response
import android.os.Build
import okhttp3.internal.Version
import com.seltazo.core.models.VersionDetails
import java.util.Locale

class UserAgentInterceptor(private val userAgent: String) : Interceptor {

    /**
     * Locale.US keeps the formatted text locale-independent. A null appName is written as the text
     * "null".
     */
    constructor(appName: String?, versionDetails: VersionDetails) :
            this(String.format(Locale.US, "ExampleApp/%s (%s; Android %s) %s", versionDetails.toString(),
                    appName,
                    Build.VERSION.RELEASE,
                    Version.userAgent()))

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any User-Agent the request already has instead of adding a second one.
        return chain.proceed(
                chain.request().newBuilder()
                        .header("User-Agent", userAgent)
                        .build())
    }
}
