package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2

enum class LeadType(val value: String) {

    @c_2("AddAsContact")
    AddAsContact("AddAsContact"),

    @c_2("ViewAgentEmail")
    ViewAgentEmail("ViewAgentEmail"),

    @c_2("ViewAgentEmailRepeat")
    ViewAgentEmailRepeat("ViewAgentEmailRepeat"),

    @c_2("ViewAgentTel")
    ViewAgentTel("ViewAgentTel"),

    @c_2("ViewAgentTelRepeat")
    ViewAgentTelRepeat("ViewAgentTelRepeat");

    /**
     * encode and decode both rely on toString returning value.
     */
    override fun toString(): String {
        return value
    }

    companion object {

        fun encode(data: Any?): String? {
            return (data as? LeadType)?.toString()
        }

        /**
         * Accepts the enum itself, or anything whose toString matches a value ignoring case, so
         * "viewagenttel" gives ViewAgentTel. Null or no match returns null.
         */
        fun decode(data: Any?): LeadType? {
            data?.also {
                val lowerData = it.toString().lowercase()
                enumValues<LeadType>().forEach { leadType ->
                    if (it === leadType) {
                        return leadType
                    }
                    if (lowerData == leadType.toString().lowercase()) {
                        return leadType
                    }
                }
            }
            return null
        }
    }
}
