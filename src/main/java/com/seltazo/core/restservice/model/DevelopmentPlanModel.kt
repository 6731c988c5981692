/*
 * Holds one development plan as read from or written to JSON with Gson, which matches each backing
 * field to the key named in its @field:SerializedName annotation. Size and price limits come in
 * From/To pairs, and each price bound may carry its own text description.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Only id is non-null. Every other property defaults to null, so a plan can be built from an id
 * alone and callers must null-check the rest. numberBathrooms is a Double, so fractional counts
 * are allowed, while the other counts are whole numbers.
 */
data class DevelopmentPlanModel(
  @field:SerializedName(value = "id")
  var id: Int,

  @field:SerializedName(value = "description")
  var description: String? = null,

  @field:SerializedName(value = "planType")
  var planType: DevelopmentType? = null,

  @field:SerializedName(value = "name")
  var name: String? = null,

  @field:SerializedName(value = "numberBathrooms")
  var numberBathrooms: Double? = null,

  @field:SerializedName(value = "numberBedrooms")
  var numberBedrooms: Int? = null,

  @field:SerializedName(value = "numberFloors")
  var numberFloors: Int? = null,

  @field:SerializedName(value = "numberGarages")
  var numberGarages: Int? = null,

  @field:SerializedName(value = "planSizeFrom")
  var planSizeFrom: Int? = null,

  @field:SerializedName(value = "planSizeTo")
  var planSizeTo: Int? = null,

  @field:SerializedName(value = "plotSizeFrom")
  var plotSizeFrom: Int? = null,

  @field:SerializedName(value = "plotSizeTo")
  var plotSizeTo: Int? = null,

  @field:SerializedName(value = "purchasePriceFrom")
  var purchasePriceFrom: Double? = null,

  @field:SerializedName(value = "purchasePriceTo")
  var purchasePriceTo: Double? = null,

  @field:SerializedName(value = "purchasePriceFromDescription")
  var purchasePriceFromDescription: String? = null,

  @field:SerializedName(value = "purchasePriceToDescription")
  var purchasePriceToDescription: String? = null,

  @field:SerializedName(value = "rentalPriceFrom")
  var rentalPriceFrom: Double? = null,

  @field:SerializedName(value = "rentalPriceTo")
  var rentalPriceTo: Double? = null,

  @field:SerializedName(value = "rentalPriceFromDescription")
  var rentalPriceFromDescription: String? = null,

  @field:SerializedName(value = "rentalPriceToDescription")
  var rentalPriceToDescription: String? = null,

  @field:SerializedName(value = "propertyType")
  var propertyType: String? = null,

  @field:SerializedName(value = "eyeSpy360Id")
  var eyeSpy360Id: String? = null,

  @field:SerializedName(value = "youTubeVideoId")
  var youTubeVideoId: String? = null,

  @field:SerializedName(value = "matterportSpaceId")
  var matterportSpaceId: String? = null,
) : Serializable {
    companion object {
        /**
         * Java serialization checks this fixed value when reading an instance back, so changing it
         * makes previously serialized plans fail to load.
         */
        private const val serialVersionUID: Long = 123
    }
}
