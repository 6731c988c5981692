package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike its sibling models, the link is non-null with no default.
 */
data class AgentWhatsappContact(
    @c_2("whatsappContactLink") var whatsappContactLink: String
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L
    }
}
