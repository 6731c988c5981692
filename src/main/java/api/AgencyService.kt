/*
 * Fetches one agency by numeric id through a Retrofit GET, which puts the id in the URL path and
 * returns the response as an RxJava Single.
 */
package api

import com.seltazo.core.restservice.model.AgencyResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface AgencyService {

    @GET("mobile/v21/agencies/{agencyId}")
    fun getAgency(@Path("agencyId") agencyId: Int): Single<AgencyResponse>
}
