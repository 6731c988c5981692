package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

data class DevelopmentGalleryImageModel(
    @c_2("id") var id: Int,
    @c_2("caption") var caption: String? = null,
    @c_2("name") var name: String? = null,
    @c_2("imageUrl") var imageUrl: String? = null,
    @c_2("thumbnailUrl") var thumbnailUrl: String? = null,
    @c_2("planId") var planId: Int? = null
) : Serializable {
    companion object {
        /**
         * Java serialization checks this value, so changing it stops previously serialized
         * instances from deserializing.
         */
        private const val serialVersionUID: Long = 123
    }
}
