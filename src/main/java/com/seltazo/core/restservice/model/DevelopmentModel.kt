/*
 * Holds one property development listing as Gson reads it from JSON, with each property bound to a
 * JSON key by its SerializedName annotation. The class is also Java-Serializable, so a whole
 * instance, nested lists included, can be written out and restored as one object.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

/**
 * The nine counts, ids and the logo flag are non-null primitives and must be given to the
 * constructor, while every other field defaults to null. Not every parameter has a default, so
 * Kotlin makes no no-argument constructor, and Gson then builds the object without running the
 * constructor. As a result, the Kotlin defaults are never applied during parsing: a missing key
 * leaves a reference field null and a primitive at 0 or false. Being a data class, equals,
 * hashCode and copy cover every field here, lists included. Java serialization succeeds only if
 * every non-null nested value is itself serializable.
 */
data class DevelopmentModel(
        @SerializedName("apartments")
        var apartments: Int,
        @SerializedName("cityId")
        var cityId: Int,
        @SerializedName("developerId")
        var developerId: Int,
        @SerializedName("hasDeveloperLogo")
        var hasDeveloperLogo: Boolean,
        @SerializedName("houses")
        var houses: Int,
        @SerializedName("id")
        var id: Int,
        @SerializedName("plots")
        var plots: Int,
        @SerializedName("suburbId")
        var suburbId: Int,
        @SerializedName("townhouses")
        var townhouses: Int,
        @SerializedName("city")
        var city: String? = null,
        @SerializedName("contacts")
        var contacts: List<DevelopmentContactModel>? = null,
        @SerializedName("developerLogoUrl")
        var developerLogoUrl: String? = null,
        @SerializedName("developerName")
        var developerName: String? = null,
        @SerializedName("developmentDescription")
        var developmentDescription: String? = null,
        @SerializedName("developmentHeading")
        var developmentHeading: String? = null,
        @SerializedName("developmentSubTypeDescription")
        var developmentSubTypeDescription: String? = null,
        @SerializedName("developmentListDate")
        var developmentListDate: OffsetDateTime? = null,
        @SerializedName("developmentName")
        var developmentName: String? = null,
        @SerializedName("developmentSalePriceFrom")
        var developmentSalePriceFrom: Double? = null,
        @SerializedName("developmentSalePriceTo")
        var developmentSalePriceTo: Double? = null,
        @SerializedName("developmentRentalPriceFrom")
        var developmentRentalPriceFrom: Double? = null,
        @SerializedName("developmentRentalPriceTo")
        var developmentRentalPriceTo: Double? = null,
        @SerializedName("developmentSalePriceFromDescription")
        var developmentSalePriceFromDescription: String? = null,
        @SerializedName("developmentSalePriceToDescription")
        var developmentSalePriceToDescription: String? = null,
        @SerializedName("developmentRentalPriceFromDescription")
        var developmentRentalPriceFromDescription: String? = null,
        @SerializedName("developmentRentalPriceToDescription")
        var developmentRentalPriceToDescription: String? = null,
        @SerializedName("developmentStreetAddress")
        var developmentStreetAddress: String? = null,
        @SerializedName("facilities")
        var facilities: List<DevelopmentFacilityCategoryModel>? = null,
        @SerializedName("developmentType")
        var developmentType: DevelopmentType? = null,
        @SerializedName("images")
        var images: List<DevelopmentGalleryImageModel>? = null,
        @SerializedName("location")
        var location: GeoLatLong? = null,
        @SerializedName("listingNumber")
        var listingNumber: String? = null,
        @SerializedName("plans")
        var plans: List<DevelopmentPlanModel>? = null,
        @SerializedName("propertyOptions")
        var propertyOptions: List<DevelopmentPropertyOption>? = null,
        @SerializedName("developmentUnits")
        var developmentUnits: List<DevelopmentUnitModel>? = null,
        @SerializedName("suburb")
        var suburb: String? = null,
        @SerializedName("salesUrl")
        var salesUrl: String? = null,
        @SerializedName("rentalUrl")
        var rentalUrl: String? = null,
        @SerializedName("developmentPropertyType")
        var developmentPropertyType: DevelopmentPropertyType?= null,
        @SerializedName("noTransferCost")
        var noTransferCost : Boolean? = null,
        @SerializedName("youTubeVideoId")
        var youTubeVideoId : String? = null
) : Serializable {

    // A const val in a companion object becomes a static final field of the outer class, which is
    // where Java serialization looks for the version id.
    companion object {
        /**
         * Fixing the id keeps serialized instances readable after harmless edits to the class. If
         * this number is changed, data written before the change fails to deserialize with
         * InvalidClassException.
         */
        private const val serialVersionUID = 123L
    }
}
