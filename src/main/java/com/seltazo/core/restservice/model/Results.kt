package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonField

/**
 * page stays null, not zero, when absent from the JSON.
 */
data class Results (

    @JsonField(value = "criteria")
    var criteria:  ListingCriteria? = null,
    
    @JsonField(value = "page")
    var page:  Int? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
