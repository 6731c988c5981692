package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2
import org.threeten.bp.OffsetDateTime as DateValue

/**
 * Only bondAndTransferCosts has a default, so the date, prime rate and VAT percentage must always
 * be supplied.
 */
data class BondCalculationData(

    @c_2("bondDataDate") var bondDataDate: DateValue,

    /**
     * The prime interest rate value
     */
    @c_2("primeRate") var primeRate: Double,

    /**
     * The VAT percentage value
     */
    @c_2("vatPercentage") var vatPercentage: Double,

    @c_2("bondAndTransferCosts") var bondAndTransferCosts: BondAndTransferCosts? = null

) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
