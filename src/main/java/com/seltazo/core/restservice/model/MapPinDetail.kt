/*
 * Holds one map pin's details in the shape Gson reads from JSON. Each @field:SerializedName binds
 * a JSON key to the backing field, and the "size" key lands in propertySize. Every property is
 * nullable and defaults to null, so absent keys stay null and Kotlin also generates a no-argument
 * constructor.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MapPinDetail(
    @field:SerializedName("mapPinDetailType")
    var mapPinDetailType: MapPinDetailType? = null,
    @field:SerializedName("listingNumber")
    var listingNumber: String? = null,
    @field:SerializedName("priceDescription")
    var priceDescription: String? = null,
    @field:SerializedName("rentalTermDescription")
    var rentalTermDescription: String? = null,
    @field:SerializedName("bedrooms")
    var bedrooms: Double? = null,
    @field:SerializedName("bathrooms")
    var bathrooms: Double? = null,
    @field:SerializedName("size")
    var propertySize: Double? = null,
    @field:SerializedName("suburbId")
    var suburbId: Int? = null,
    @field:SerializedName("suburbName")
    var suburbName: String? = null,
    @field:SerializedName("thumbnailUrl")
    var thumbnailUrl: String? = null,
    @field:SerializedName("developmentId")
    var developmentId: Int? = null,
    @field:SerializedName("description")
    var description: String? = null,
    @field:SerializedName("priceFromDescription")
    var priceFromDescription: String? = null,
    @field:SerializedName("priceToDescription")
    var priceToDescription: String? = null,
    @field:SerializedName("unit")
    var unit: String? = null
): Serializable {

    companion object {
        /**
         * A fixed serialVersionUID lets Java serialization read back instances written earlier;
         * changing it makes those stored instances fail to deserialize.
         */
        private const val serialVersionUID = 123L
    }
}
