/*
 * Posts a TravelTimeRequest and returns one TravelTimeResponse through an RxJava Single.
 */
package api

import com.seltazo.core.restservice.model.TravelTimeRequest
import com.seltazo.core.restservice.model.TravelTimeResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface TravelTimeService {

    @POST("mobile/v21/travel-time")
    fun getTravelTime(@Body request: TravelTimeRequest?): Single<TravelTimeResponse>
}
