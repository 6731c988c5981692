package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The response given when asked for a listing ID from listing number
 */
@Suppress("MemberVisibilityCanBePrivate")
data class RedirectToListing(

    /**
     * The ID of the requested listing
     */
    @SerializedName("id") var id: Int,

    /**
     * The listing number
     */
    @SerializedName("listingNumber") var listingNumber: String? = null,

    /**
     * The source
     */
    @SerializedName("source") var source: String? = null) : Serializable {

    /**
     * id is a non-null Int with no default, so it must always be supplied; the text fields may be
     * null.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
