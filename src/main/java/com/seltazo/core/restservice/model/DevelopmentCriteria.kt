package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * This class represents the model for development criteria
 *
 * @param order               - Order type for development list result
 * @param developerIds        - Developer ids list
 * @param developmentIds      - Unique IDs for development
 * @param salePriceFrom       - Sale price from
 * @param rentalPriceFrom     - Rental price from
 * @param salePriceTo         - Sale price to
 * @param rentalPriceTo       - Rental price to
 * @param propertyTypeIds     - Property type IDs
 * @param cityIds             - Cities ids scoped for development list
 * @param provinceIds         - Province ids
 * @param suburbIds           - Suburb list
 * @param subTypes            - Development sub types
 * @param aliasIds            - Alias ids
 * @param countryIds          - country ids which associated with developmnet
 * @param developmentTypes    - Development types
 */
data class DevelopmentCriteria(@SerializedName("order")
                               var order: OrderType? = null,
                               @SerializedName("developerIds")
                               var developerIds: List<Int>? = null,
                               @SerializedName("developmentIds")
                               var developmentIds: List<Int>? = null,
                               @SerializedName("salePriceFrom")
                               var salePriceFrom: Double? = null,
                               @SerializedName("salePriceTo")
                               var salePriceTo: Double? = null,
                               @SerializedName("rentalPriceFrom")
                               var rentalPriceFrom: Double? = null,
                               @SerializedName("rentalPriceTo")
                               var rentalPriceTo: Double? = null,
                               @SerializedName("propertyTypeIds")
                               var propertyTypeIds: List<Int>? = null,
                               @SerializedName("aliasIds")
                               var aliasIds: List<Int>? = null,
                               @SerializedName("cityIds")
                               var cityIds: List<Int>? = null,
                               @SerializedName("countryIds")
                               var countryIds: List<Int>? = null,
                               @SerializedName("provinceIds")
                               var provinceIds: List<Int>? = null,
                               @SerializedName("suburbIds")
                               var suburbIds: List<Int>? = null,
                               @SerializedName("subTypes")
                               var subTypes: List<DevelopmentSubType>? = null,
                               @SerializedName("developmentTypes")
                               var developmentTypes: List<DevelopmentType>? = null) : Serializable {
    // Under Gson's default settings, null fields are left out of the JSON, so only the criteria
    // that were set are sent. For Java serialization, OrderType, DevelopmentSubType,
    // DevelopmentType and the list instances must be serializable too, or writing throws
    // NotSerializableException.
    companion object {
        /**
         * This compiles to a private static final long on this class, which Java serialization
         * reads as the stream version. Changing it makes criteria serialized earlier fail to load
         * with InvalidClassException. Adding nullable fields under the same value still loads, and
         * the new fields read back as null.
         */
        private val serialVersionUID = 123L
    }
}
