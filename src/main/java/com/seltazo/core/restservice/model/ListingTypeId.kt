/*
 * Describes a listing type within one country: countryId and listingType have no defaults and must
 * be given when constructing, while alias, description, fullName, name and urlToken default to
 * null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ListingTypeId (

    @SerializedName("countryId")
    var countryId: Int,

    @SerializedName("listingType")
    var listingType: ListingType,

    @SerializedName("alias")
    var alias: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("fullName")
    var fullName: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("urlToken")
    var urlToken: String? = null
): Serializable {

    companion object {
        /**
         * Changing this value makes instances serialized under the old one fail to deserialize.
         */
        private const val serialVersionUID: Long = 123
    }
}
