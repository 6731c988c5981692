/*
 * Response envelope pairing optional analytics data with the bond calculation data; both fields
 * are nullable and default to null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class BondCalculationResponse(
    @SerializedName("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
    @SerializedName("data") var data: BondCalculationData? = null

) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
