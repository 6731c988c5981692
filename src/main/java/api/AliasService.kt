/*
 * Fetches aliases through a Retrofit GET. Each id in the list becomes a repeated ids query
 * parameter, and a null hasListings is left out of the URL.
 */
package api

import com.seltazo.core.restservice.model.AliasesResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface AliasService {

    @GET("mobile/v21/aliases")
    fun getAliases(@Query("ids") ids: List<Int?>, @Query("hasListings") hasListings: Boolean?): Single<AliasesResponse>
}
