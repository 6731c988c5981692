package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Every field is nullable with a null default, so a no-arg construction is possible and any field
 * may be absent. The "size" key fills propertySize.
 */
data class MapPinDetail(
    @field:c_2("mapPinDetailType")
    var mapPinDetailType: MapPinDetailType? = null,
    @field:c_2("listingNumber")
    var listingNumber: String? = null,
    @field:c_2("priceDescription")
    var priceDescription: String? = null,
    @field:c_2("rentalTermDescription")
    var rentalTermDescription: String? = null,
    @field:c_2("bedrooms")
    var bedrooms: Double? = null,
    @field:c_2("bathrooms")
    var bathrooms: Double? = null,
    @field:c_2("size")
    var propertySize: Double? = null,
    @field:c_2("suburbId")
    var suburbId: Int? = null,
    @field:c_2("suburbName")
    var suburbName: String? = null,
    @field:c_2("thumbnailUrl")
    var thumbnailUrl: String? = null,
    @field:c_2("developmentId")
    var developmentId: Int? = null,
    @field:c_2("description")
    var description: String? = null,
    @field:c_2("priceFromDescription")
    var priceFromDescription: String? = null,
    @field:c_2("priceToDescription")
    var priceToDescription: String? = null,
    @field:c_2("unit")
    var unit: String? = null
): Serializable {

    companion object {
        /**
         * Keep this fixed, because changing it stops previously serialized instances from
         * deserializing.
         */
        private const val serialVersionUID = 123L
    }
}
