package api

import com.seltazo.core.restservice.model.ListingCriteria
import com.seltazo.core.restservice.model.SuburbResponse
import com.seltazo.core.restservice.model.SuburbsWithCountResponse

interface SuburbService {

    /**
     * hasListings is a query key, while the criteria go in the body.
     */
    @ih.o_2("mobile/v21/suburbs/suburb-with-count")
    fun getSuburbsWithCount(@ih.t_2("hasListings") hasListings: Boolean?, @ih.a_2 listingCriteria: ListingCriteria?): fe.p_2<SuburbsWithCountResponse>

    @ih.f_2("mobile/v21/suburbs/{suburbId}")
    fun getSuburb(@ih.s_2("suburbId") suburbId: Int): fe.p_2<SuburbResponse>
}
