/*
 * Fetches suburbs through Retrofit: one suburb by id, and suburbs with counts for listing criteria
 * sent in a POST body.
 */
package api

import com.seltazo.core.restservice.model.ListingCriteria
import com.seltazo.core.restservice.model.SuburbResponse
import com.seltazo.core.restservice.model.SuburbsWithCountResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SuburbService {

    /**
     * hasListings is omitted from the query when null, and the criteria body can restrict which
     * listings are counted.
     */
    @POST("mobile/v21/suburbs/suburb-with-count")
    fun getSuburbsWithCount(@Query("hasListings") hasListings: Boolean?, @Body listingCriteria: ListingCriteria?): Single<SuburbsWithCountResponse>

    @GET("mobile/v21/suburbs/{suburbId}")
    fun getSuburb(@Path("suburbId") suburbId: Int): Single<SuburbResponse>
}
