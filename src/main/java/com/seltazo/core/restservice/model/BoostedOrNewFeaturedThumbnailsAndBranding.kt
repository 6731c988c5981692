package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every property is a var used by the generated equals and hashCode, so changing one breaks
 * lookups in hash-based collections.
 */
data class BoostedOrNewFeaturedThumbnailsAndBranding(

    @c_2("backgroundColourRGB") var backgroundColourRGB: Int,

    @c_2("textColourRGB") var textColourRGB: Int,

    /**
     * List of thumbnail URL's of the listing images.
     */
    @c_2("thumbImageUrls") var thumbImageUrls: List<String>? = null,

    /**
     * URL of the agent's logo image.
     */
    @c_2("agentLogoUrl") var agentLogoUrl: String? = null,

    /**
     * Name of the Agent.
     */
    @c_2("agentName") var agentName: String? = null

) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
