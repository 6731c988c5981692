package api

import com.seltazo.core.restservice.model.ProvincesResponse

interface ProvinceService {

    /**
     * Sends the provinceIds list and the optional hasListings flag as query keys.
     */
    @ih.f_2("mobile/v21/provinces")
    fun getProvinces(@ih.t_2("provinceIds") provinceIds: List<Int?>,
                     @ih.t_2("hasListings") hasListings: Boolean?): fe.p_2<ProvincesResponse>
}
