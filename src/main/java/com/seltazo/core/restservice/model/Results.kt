/*
 * Gson-mapped, Java-serializable pair of listing criteria and a page number, both defaulting to
 * null so neither key is required in JSON.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Results (

    @SerializedName(value = "criteria")
    var criteria:  ListingCriteria? = null,
    
    @SerializedName(value = "page")
    var page:  Int? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
