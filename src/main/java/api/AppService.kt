package api

import com.seltazo.core.restservice.model.AppExpired
import com.seltazo.core.restservice.model.HeroImage
import com.seltazo.core.restservice.model.InitializationData

interface AppService {

    @ih.f_2("mobile/v21/initialization-data")
    fun getInitializationData(): fe.p_2<InitializationData>

    /**
     * Sends the same two header keys as the app login call.
     */
    @ih.f_2("mobile/v21/app-version-expired")
    fun getAppVersionExpired(@ih.i_2("P24-UIContextId") uIContextIdHeader: Int,
                             @ih.i_2("P24-UniqueUserId") uniqueUserIdHeader: String?): fe.p_2<AppExpired>

    @ih.f_2("mobile/v21/home-page-hero-image")
    fun getHomePageHeroImage(): fe.p_2<HeroImage>
}
