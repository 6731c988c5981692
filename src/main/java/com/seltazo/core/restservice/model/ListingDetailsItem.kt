/*
 * Holds one named listing detail with its list of string values. The JSON key "values" maps to the
 * propertyValues property.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * class for ListingDetailsItem
 */

data class ListingDetailsItem(
        @SerializedName("name")
        var name: String? = null,

        @SerializedName("values")
        var propertyValues: List<String>? = null) : Serializable {

        companion object {
                private const val serialVersionUID: Long = 123
        }
}
