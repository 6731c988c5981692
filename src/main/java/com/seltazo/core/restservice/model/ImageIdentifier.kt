/*
 * Identifies an image by a required integer id and a required not-found flag, plus an optional
 * secureId, under the matching JSON keys.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ImageIdentifier(

        @SerializedName("imageId")
        var imageId: Int,

        @SerializedName("isNotFound")
        var isNotFound: Boolean,

        @SerializedName("secureId")
        var secureId: String? = null

) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
