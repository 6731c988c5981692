package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only id must be supplied; every other property defaults to null, so a value the source leaves
 * out stays null rather than zero or empty. numberBathrooms is a Double, so fractional counts can
 * be held.
 */
data class DevelopmentPlanModel(
  @field:c_2(value = "id")
  var id: Int,

  @field:c_2(value = "description")
  var description: String? = null,

  @field:c_2(value = "planType")
  var planType: DevelopmentType? = null,

  @field:c_2(value = "name")
  var name: String? = null,

  @field:c_2(value = "numberBathrooms")
  var numberBathrooms: Double? = null,

  @field:c_2(value = "numberBedrooms")
  var numberBedrooms: Int? = null,

  @field:c_2(value = "numberFloors")
  var numberFloors: Int? = null,

  @field:c_2(value = "numberGarages")
  var numberGarages: Int? = null,

  @field:c_2(value = "planSizeFrom")
  var planSizeFrom: Int? = null,

  @field:c_2(value = "planSizeTo")
  var planSizeTo: Int? = null,

  @field:c_2(value = "plotSizeFrom")
  var plotSizeFrom: Int? = null,

  @field:c_2(value = "plotSizeTo")
  var plotSizeTo: Int? = null,

  @field:c_2(value = "purchasePriceFrom")
  var purchasePriceFrom: Double? = null,

  @field:c_2(value = "purchasePriceTo")
  var purchasePriceTo: Double? = null,

  @field:c_2(value = "purchasePriceFromDescription")
  var purchasePriceFromDescription: String? = null,

  @field:c_2(value = "purchasePriceToDescription")
  var purchasePriceToDescription: String? = null,

  @field:c_2(value = "rentalPriceFrom")
  var rentalPriceFrom: Double? = null,

  @field:c_2(value = "rentalPriceTo")
  var rentalPriceTo: Double? = null,

  @field:c_2(value = "rentalPriceFromDescription")
  var rentalPriceFromDescription: String? = null,

  @field:c_2(value = "rentalPriceToDescription")
  var rentalPriceToDescription: String? = null,

  @field:c_2(value = "propertyType")
  var propertyType: String? = null,

  @field:c_2(value = "eyeSpy360Id")
  var eyeSpy360Id: String? = null,

  @field:c_2(value = "youTubeVideoId")
  var youTubeVideoId: String? = null,

  @field:c_2(value = "matterportSpaceId")
  var matterportSpaceId: String? = null,
) : Serializable {
    companion object {
        /**
         * Java serialization compares this value when reading an instance back. Changing it makes
         * previously serialized instances fail to load.
         */
        private const val serialVersionUID: Long = 123
    }
}
