package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Used to indicate the levels of zoom that are applicable to a particular area type.
 */
data class ZoomLevel(

        /**
         * The area type the zoom level configuration is applicable to.
         */
        @SerializedName("areaType")
        var areaType: AreaType? = null,

        /**
         * The lowest zoom level that would show areas of the AreaType defined.
         */
        @SerializedName("zoomLevelLowerBound")
        var zoomLevelLowerBound: Double? = null,
        /**
         * The upper bound of the zoom levels that would display areas of the
         * defined AreaType.
         */
        @SerializedName("zoomLevelUpperBound")
        var zoomLevelUpperBound: Double? = null
) : Serializable {
    /**
     * Java serialization checks this ID; changing it makes earlier serialized instances fail to
     * read back. Either zoom bound may be null when the server omits it.
     */
    companion object {
        private const val serialVersionUID = 123L
    }
}
