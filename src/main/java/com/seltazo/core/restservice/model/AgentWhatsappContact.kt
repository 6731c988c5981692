/*
 * Wraps one contact link that is non-null with no default, so Kotlin callers must supply it.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class AgentWhatsappContact(
    @SerializedName("whatsappContactLink") var whatsappContactLink: String
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L
    }
}
