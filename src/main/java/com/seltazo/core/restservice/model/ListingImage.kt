/*
 * Holds one listing image as Gson reads it from JSON: a caption, several URLs for the same picture
 * at different sizes, and an identifier object. Every field defaults to null, so absent keys stay
 * null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ListingImage(
        @SerializedName("caption") var caption: String? = null,
        @SerializedName("imageUrl") var imageUrl: String? = null,
        @SerializedName("midSizeImageUrl") var midSizeImageUrl: String? = null,
        @SerializedName("originalUrl") var originalUrl: String? = null,
        @SerializedName("thumbnailUrl") var thumbnailUrl: String? = null,
        @SerializedName("imageIdentifier") var imageIdentifier: ImageIdentifier? = null
): Serializable {
    companion object {
        private val serialVersionUID = 123L
    }
}
