package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both properties default to null, so check data before reading any bond values.
 */
data class BondCalculationResponse(
    @c_2("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
    @c_2("data") var data: BondCalculationData? = null

) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
