package app.network

import ag.Interceptor
import ag.Response
import android.os.Build
import bg.f_2
import com.seltazo.core.models.VersionDetails
import java.util.Locale

class UserAgentInterceptor(private val userAgent: String) : Interceptor {

    constructor(appName: String?, versionDetails: VersionDetails) :
            this(String.format(Locale.US, "ExampleApp/%s (%s; Android %s) %s", versionDetails.toString(),
                    appName,
                    Build.VERSION.RELEASE,
                    f_2.a()))

    override fun intercept(chain: Interceptor.Chain): Response {
        // Every request carries the same string, built once per interceptor.
        return chain.proceed(
                chain.request().newBuilder()
                        .header("User-Agent", userAgent)
                        .build())
    }
}
