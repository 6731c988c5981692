package api

import com.seltazo.core.restservice.model.BondCalculationResponse

interface BondCalculationService {

    /**
     * Sends one query key, lastUpdated, and no other filters.
     */
    @ih.f_2("mobile/v21/bond-calculation-data")
    fun getBondCalculationData(@ih.t_2("lastUpdated") lastUpdatedDate: wg.i_2): fe.p_2<BondCalculationResponse>
}
