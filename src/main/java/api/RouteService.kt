package api

import com.seltazo.core.restservice.model.RouteInformationRequest
import com.seltazo.core.restservice.model.RouteInformationResponse

interface RouteService {

    /**
     * Sends the whole request in the body; the argument is non-null.
     */
    @ih.o_2("mobile/v21/route-information")
    fun getRouteInformation(@ih.a_2 request: RouteInformationRequest): fe.p_2<RouteInformationResponse>
}
