package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable with a null default, so an empty instance is valid.
 */
data class SoldPricesItem(
    @c_2("year") var year: Int? = null,
    @c_2("month") var month: Int? = null,
    @c_2("price") var price: Double? = null,
    @c_2("url") var url: String? = null,
    @c_2("streetNumber") var streetNumber: String? = null,
    @c_2("streetName") var streetName: String? = null,
    @c_2("suburb") var suburb: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
