/*
 * Holds one gallery image record as Gson maps it from JSON keys of the same names; only id is
 * required, and every other field is nullable.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DevelopmentGalleryImageModel(
    @SerializedName("id") var id: Int,
    @SerializedName("caption") var caption: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("imageUrl") var imageUrl: String? = null,
    @SerializedName("thumbnailUrl") var thumbnailUrl: String? = null,
    @SerializedName("planId") var planId: Int? = null
) : Serializable {
    companion object {
        /**
         * Fixed serialization version; changing it breaks reading copies serialized earlier.
         */
        private const val serialVersionUID: Long = 123
    }
}
