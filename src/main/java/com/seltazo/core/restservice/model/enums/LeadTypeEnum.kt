/*
 * Lead event kinds whose text equals the constant name; there is no fromValue lookup, only
 * toString returning that text.
 */
package com.seltazo.core.restservice.model.enums

enum class LeadTypeEnum(val value: String) {
    PhoneCall("PhoneCall"),
    Email("Email"),
    Sms("Sms"),
    AddAsContact("AddAsContact"),
    ViewAgentEmail("ViewAgentEmail"),
    ViewAgentEmailRepeat("ViewAgentEmailRepeat"),
    ViewAgentTel("ViewAgentTel"),
    ViewAgentTelRepeat("ViewAgentTelRepeat"),
    ViewEmail("ViewEmail"),
    ViewTel("ViewTel");

    override fun toString(): String {
        return this.value
    }


}
