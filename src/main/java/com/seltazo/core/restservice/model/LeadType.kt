/*
 * Lists the lead event kinds, each tied to one string that serves as its Gson JSON name and its
 * toString result. encode returns that string for a LeadType and null for anything else. decode
 * maps back to the constant from either a LeadType or any value whose text matches a name,
 * ignoring case.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

enum class LeadType(val value: String) {

    @SerializedName("AddAsContact")
    AddAsContact("AddAsContact"),

    @SerializedName("ViewAgentEmail")
    ViewAgentEmail("ViewAgentEmail"),

    @SerializedName("ViewAgentEmailRepeat")
    ViewAgentEmailRepeat("ViewAgentEmailRepeat"),

    @SerializedName("ViewAgentTel")
    ViewAgentTel("ViewAgentTel"),

    @SerializedName("ViewAgentTelRepeat")
    ViewAgentTelRepeat("ViewAgentTelRepeat");

    override fun toString(): String {
        return value
    }

    companion object {

        fun encode(data: Any?): String? {
            return (data as? LeadType)?.toString()
        }

        fun decode(data: Any?): LeadType? {
            data?.also {
                val lowerData = it.toString().lowercase()
                enumValues<LeadType>().forEach { leadType ->
                    if (it === leadType) {
                        return leadType
                    }
                    // Matching uses lowercase text, so "viewagenttel" and "VIEWAGENTTEL" both give
                    // ViewAgentTel; null or unmatched input reaches the final null.
                    if (lowerData == leadType.toString().lowercase()) {
                        return leadType
                    }
                }
            }
            return null
        }
    }
}
