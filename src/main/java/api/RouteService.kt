/*
 * Posts a RouteInformationRequest body and returns one RouteInformationResponse, or an error,
 * through an RxJava Single.
 */
package api

import com.seltazo.core.restservice.model.RouteInformationRequest
import com.seltazo.core.restservice.model.RouteInformationResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface RouteService {

    @POST("mobile/v21/route-information")
    fun getRouteInformation(@Body request: RouteInformationRequest): Single<RouteInformationResponse>
}
