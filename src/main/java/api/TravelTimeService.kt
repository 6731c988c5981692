package api

import com.seltazo.core.restservice.model.TravelTimeRequest
import com.seltazo.core.restservice.model.TravelTimeResponse

interface TravelTimeService {

    /**
     * Sends the whole request in the body.
     */
    @ih.o_2("mobile/v21/travel-time")
    fun getTravelTime(@ih.a_2 request: TravelTimeRequest?): fe.p_2<TravelTimeResponse>
}
