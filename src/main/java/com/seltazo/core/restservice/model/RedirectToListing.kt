package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * The response given when asked for a listing ID from listing number
 */
@Suppress("MemberVisibilityCanBePrivate")
data class RedirectToListing(

    /**
     * The ID of the requested listing
     */
    @c_2("id") var id: Int,

    /**
     * The listing number
     */
    @c_2("listingNumber") var listingNumber: String? = null,

    /**
     * The source
     */
    @c_2("source") var source: String? = null) : Serializable {

    /**
     * id is a non-null Int with no default, so it must always be supplied; the text fields may be
     * null.
     */
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
