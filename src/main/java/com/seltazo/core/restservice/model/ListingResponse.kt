/*
 * Gson-mapped, Java-serializable holder for a listing's detail and its Google Analytics data;
 * either field stays null when the JSON omits it.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Listing detail properties */
data class ListingResponse(

    @SerializedName("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,

    @SerializedName("listing")
    var listing: Listing? = null

) : Serializable {
    companion object {
        /**
         * Fixing the version ID means Java deserialization does not rely on a computed class hash.
         */
        private const val serialVersionUID = 123L
    }
}
