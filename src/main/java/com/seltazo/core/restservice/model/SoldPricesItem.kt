/*
 * Maps a JSON record with year, month, price, url and address parts to nullable properties, so any
 * missing key stays null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class SoldPricesItem(
    @SerializedName("year") var year: Int? = null,
    @SerializedName("month") var month: Int? = null,
    @SerializedName("price") var price: Double? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("streetNumber") var streetNumber: String? = null,
    @SerializedName("streetName") var streetName: String? = null,
    @SerializedName("suburb") var suburb: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
