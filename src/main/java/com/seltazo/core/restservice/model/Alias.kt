/*
 * Describes an alias by id and name, optionally tied to a province and city, with nullable lists
 * of related cities and suburbs carrying counts.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Alias(
    @SerializedName("id") var id: Int,
    @SerializedName("name") var name: String,
    @SerializedName("provinceId") var provinceId: Int? = null,
    @SerializedName("cityId") var cityId: Int? = null,
    @SerializedName("cities") var cities: List<CityWithCount>? = null,
    @SerializedName("suburbs") var suburbs: List<SuburbWithCount>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L
    }
}
