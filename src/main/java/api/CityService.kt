/*
 * Fetches one city by id through a Retrofit GET, which puts the id into the URL path.
 */
package api

import com.seltazo.core.restservice.model.CityResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface CityService {

    @GET("mobile/v21/cities/{cityId}")
    fun getCity(@Path("cityId") cityId: Int): Single<CityResponse>
}
