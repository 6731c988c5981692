/*
 * Fetches provinces through a Retrofit GET. Each id becomes a repeated provinceIds query value,
 * and a null hasListings is left out.
 */
package api

import com.seltazo.core.restservice.model.ProvincesResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface ProvinceService {

    @GET("mobile/v21/provinces")
    fun getProvinces(@Query("provinceIds") provinceIds: List<Int?>,
                     @Query("hasListings") hasListings: Boolean?): Single<ProvincesResponse>
}
