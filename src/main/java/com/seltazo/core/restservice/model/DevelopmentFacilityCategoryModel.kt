package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * This class represents the model for development facility category
 *
 * @param categoryName          - Facility category name
 * @param facilities            - Facility list
 */
data class DevelopmentFacilityCategoryModel(@SerializedName("categoryName")
                                            var categoryName: String? = null,
                                            @SerializedName("facilities")
                                            var facilities: List<String>? = null):Serializable {

    companion object {
        /**
         * Fixed stream version. Changing it makes instances serialized earlier fail to read with
         * InvalidClassException.
         */
        private val serialVersionUID = 123L
    }
}
