/*
 * Fetches bond calculation data through a Retrofit GET. lastUpdated is sent as a query value, and
 * passing null leaves the parameter out of the request.
 */
package api

import com.seltazo.core.restservice.model.BondCalculationResponse
import io.reactivex.Single
import org.threeten.bp.OffsetDateTime
import retrofit2.http.GET
import retrofit2.http.Query

interface BondCalculationService {

    @GET("mobile/v21/bond-calculation-data")
    fun getBondCalculationData(@Query("lastUpdated") lastUpdatedDate: OffsetDateTime?): Single<BondCalculationResponse>
}
