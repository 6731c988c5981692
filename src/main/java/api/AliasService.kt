package api

import com.seltazo.core.restservice.model.AliasesResponse

interface AliasService {

    /**
     * Sends the ids list and the optional hasListings flag as query keys.
     */
    @ih.f_2("mobile/v21/aliases")
    fun getAliases(@ih.t_2("ids") ids: List<Int?>, @ih.t_2("hasListings") hasListings: Boolean?): fe.p_2<AliasesResponse>
}
