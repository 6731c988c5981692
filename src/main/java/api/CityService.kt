package api

import com.seltazo.core.restservice.model.CityResponse

interface CityService {

    /**
     * Looks up a single city by the numeric id in the path.
     */
    @ih.f_2("mobile/v21/cities/{cityId}")
    fun getCity(@ih.s_2("cityId") cityId: Int): fe.p_2<CityResponse>
}
