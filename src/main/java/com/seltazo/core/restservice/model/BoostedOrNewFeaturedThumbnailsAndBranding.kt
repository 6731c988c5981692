package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every property is a var used by the generated equals and hashCode, so changing one breaks
 * lookups in hash-based collections.
 */
data class BoostedOrNewFeaturedThumbnailsAndBranding(

    @SerializedName("backgroundColourRGB") var backgroundColourRGB: Int,

    @SerializedName("textColourRGB") var textColourRGB: Int,

    /**
     * List of thumbnail URL's of the listing images.
     */
    @SerializedName("thumbImageUrls") var thumbImageUrls: List<String>? = null,

    /**
     * URL of the agent's logo image.
     */
    @SerializedName("agentLogoUrl") var agentLogoUrl: String? = null,

    /**
     * Name of the Agent.
     */
    @SerializedName("agentName") var agentName: String? = null

) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
