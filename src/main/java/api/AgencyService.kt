package api

import com.seltazo.core.restservice.model.AgencyResponse

interface AgencyService {

    /**
     * Looks up a single agency by the numeric id placed in the path.
     */
    @ih.f_2("mobile/v21/agencies/{agencyId}")
    fun getAgency(@ih.s_2("agencyId") agencyId: Int): fe.p_2<AgencyResponse>
}
