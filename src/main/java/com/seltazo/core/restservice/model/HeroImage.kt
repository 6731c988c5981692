/*
 * Wraps one nullable image URL, read from and written to the JSON key "url", in a
 * Java-serializable value.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class HeroImage(
    @SerializedName("url")
    var url: String? = null
) : Serializable
{
    companion object
    {
        private const val serialVersionUID = 123L
    }
}
