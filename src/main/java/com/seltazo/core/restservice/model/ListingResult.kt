/*
 * Gson-mapped, Java-serializable pairing of a listing number with its Utm value; either field
 * stays null when the JSON omits it.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ListingResult(

    @SerializedName("listingNumber")
    var listingNumber: String? = null,

    @SerializedName("utm")
    var utm: Utm? = null

) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
