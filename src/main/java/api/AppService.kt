/*
 * Declares the Retrofit calls used at app start-up: initialization data, the home page hero image,
 * and a check whether the app version has expired. Each returns an RxJava Single that emits one
 * response or an error.
 */
package api

import com.seltazo.core.restservice.model.AppExpired
import com.seltazo.core.restservice.model.HeroImage
import com.seltazo.core.restservice.model.InitializationData
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header

interface AppService {

    @GET("mobile/v21/initialization-data")
    fun getInitializationData(): Single<InitializationData>

    /**
     * Both values go as request headers, not query values. Retrofit leaves out a header whose
     * value is null, so a null user id sends only the context id.
     */
    @GET("mobile/v21/app-version-expired")
    fun getAppVersionExpired(@Header("P24-UIContextId") uIContextIdHeader: Int,
                             @Header("P24-UniqueUserId") uniqueUserIdHeader: String?): Single<AppExpired>

    @GET("mobile/v21/home-page-hero-image")
    fun getHomePageHeroImage(): Single<HeroImage>
}
