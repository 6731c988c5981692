/*
 * Builds one Retrofit client per authorization type and shares it through a locked cache in the
 * companion object. The constructor runs initialize, which assembles an OkHttp client with fixed
 * pool, dispatcher and timeout limits. It adds an error interceptor, an auth interceptor chosen by
 * the AuthHeader type and a User-Agent network interceptor. It then binds that client to Retrofit
 * with RxJava2 call adapters and scalar and Gson-based converters, after which services come from
 * createService.
 */
package app.network

import okhttp3.Interceptor
import android.util.Log
import app.core.VersionInfo
import app.network.auth.BasicAuthInterceptor
import app.network.auth.TokenAuthInterceptor
import com.seltazo.App
import com.seltazo.library.http.HttpClientException
import com.seltazo.library.http.SslConfig
import header.AuthHeader
import header.AuthType
import header.BasicAuthHeader
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import androidx.collection.ArrayMap

class APIClient private constructor(config: RestServiceConfiguration, authHeader: AuthHeader) {

    private var httpClient: OkHttpClient? = null
    private var apiService: GsonProvider? = null
    private val config: RestServiceConfiguration
    private var retrofit: Retrofit? = null
    /**
     * Holds the interceptor for each auth type on this instance; calling initialize a second time
     * on the same instance throws, because the type is already present.
     */
    private var authorizations: MutableMap<AuthType, Interceptor> = LinkedHashMap()
    private val authHeader: AuthHeader

    init {
        this.config = config
        this.authHeader = authHeader
        initialize()
    }

    fun <T> createService(service: Class<T>): T {
        return retrofit!!.create(service)
    }

    fun initialize() {
        val apiEndpoint = config.baseUrl

        apiService = GsonProvider()

        // At most 64 requests run at once overall and 5 per host, and the pool keeps up to 5 idle
        // connections alive for 5 minutes.
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 64
        dispatcher.maxRequestsPerHost = 5

        val t = TimeUnit.SECONDS
        val httpClientBuilder = OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectionPool(ConnectionPool(5, 5, TimeUnit.MINUTES))
                .dispatcher(dispatcher)
                .connectTimeout(20, t)
                .readTimeout(15, t)

        if (!config.isSslEnabled) {
            try {
                SslConfig.installTrustAll()
            } catch (ex: HttpClientException) {
                Log.e(APIClient::class.java.name, ex.message!!)
            }
        }

        // Add error handler
        httpClientBuilder.addInterceptor(ErrorInterceptor())

        // Retrofit rejects a base URL without a trailing slash, so one is appended: base/api
        // becomes base/api/, while base/api/ is kept as it is.
        val url = if (apiEndpoint.endsWith("/")) apiEndpoint else "$apiEndpoint/"
        // Retrofit tries converter factories in the order they were added, so the scalars factory
        // is asked before the Gson-based one.
        val retrofitBuilder = Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(ApiConverterFactory.create(apiService!!.gson))

        val authorization: Interceptor = when (authHeader.type) {
            AuthType.Basic -> {
                val header = authHeader as BasicAuthHeader
                BasicAuthInterceptor(header.username, header.password)
            }
            // Both bearer variants also register the same TokenAuthInterceptor as the OkHttp
            // authenticator, which OkHttp calls when a response comes back 401.
            AuthType.Bearer -> {
                val interceptor = TokenAuthInterceptor()
                httpClientBuilder.authenticator(interceptor)
                interceptor
            }
            AuthType.BearerWithoutReset -> {
                val interceptor = TokenAuthInterceptor(true)
                httpClientBuilder.authenticator(interceptor)
                interceptor
            }
        }

        if (authorizations.containsKey(authHeader.type)) {
            throw RuntimeException("auth type " + authHeader.type + " already in api authorizations")
        } else {
            authorizations[authHeader.type] = authorization
        }

        httpClientBuilder.addInterceptor(authorization)

        val name = App.appContext.packageName
        val version = VersionInfo.instance.getVersionDetails(App.appContext)
        // As a network interceptor, it runs on each request actually sent over the network,
        // including redirect follow-ups.
        httpClientBuilder.addNetworkInterceptor(UserAgentInterceptor(name, version))

        httpClient = httpClientBuilder.build()
        retrofit = retrofitBuilder.client(httpClient!!).build()
    }

    companion object {

        fun create(config: RestServiceConfiguration?, authHeader: AuthHeader): APIClient = getInstance(config, authHeader)!!

        private val lock = Any()
        private val cache = ArrayMap<AuthType, APIClient>()

        /**
         * Clients are keyed by auth type only. The first call for a type builds the client with
         * its config, and later calls for that type return the cached client whatever config is
         * passed. A null config throws IllegalArgumentException before the lock is taken.
         */
        fun getInstance(config: RestServiceConfiguration?, authHeader: AuthHeader): APIClient? {
            if (config == null)
                throw IllegalArgumentException("IRestServiceConfiguration is required to create APIClient class")
            synchronized(lock) {
                var client: APIClient? = cache.get(authHeader.type)
                if (client == null) {
                    client = APIClient(config, authHeader)
                    cache.put(authHeader.type, client)
                }
                return client
            }
        }
    }
}
