/*
 * Holds identifiers for a listing's external media. Each is a plain string id kept as received,
 * and any that the listing lacks stays null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Media for the listing, Youtube video tour etc.
 */
data class ListingMedia(
        @SerializedName("youTubeVideoTourId") var youTubeVideoTourId: String? = null,
        @SerializedName("matterportSpaceId") var matterportSpaceId: String? = null,
        @SerializedName("eyeSpy360Id") var eyeSpy360Id: String? = null
):Serializable {
    companion object {
        private val serialVersionUID = 123L
    }
}
