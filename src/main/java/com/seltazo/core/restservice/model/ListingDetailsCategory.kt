/*
 * Groups listing detail items under a category name. Gson maps both fields from JSON, and both are
 * nullable and start as null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * class for ListingDetailsCategory
 */

data class ListingDetailsCategory(
        @SerializedName("categoryItems")
        var categoryItems: List<ListingDetailsItem>? = null,

        @SerializedName("name")
        var name: String? = null) : Serializable {

        companion object {
                private const val serialVersionUID: Long = 123

        }
}
