package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * countryId and listingType have no defaults and must always be supplied; the other fields stay
 * null when absent.
 */
data class ListingTypeId (

    @JsonKey("countryId")
    var countryId: Int,

    @JsonKey("listingType")
    var listingType: ListingType,

    @JsonKey("alias")
    var alias: String? = null,

    @JsonKey("description")
    var description: String? = null,

    @JsonKey("fullName")
    var fullName: String? = null,

    @JsonKey("name")
    var name: String? = null,

    @JsonKey("urlToken")
    var urlToken: String? = null
): Serializable {

    companion object {
        private const val serialVersionUID: Long = 123
    }
}
