/*
 * Carries one listing key feature as text, icon and value strings, each null when its JSON key is
 * absent.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ListingKeyFeature
(@SerializedName("text") var text: String? = null,
 @SerializedName("icon") var icon: String? = null,
 @SerializedName("value") var value: String? = null):Serializable {
    companion object {
        private val serialVersionUID = 123L
    }
}
