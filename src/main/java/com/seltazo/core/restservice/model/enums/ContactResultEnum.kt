/*
 * Result codes whose constant names and text values are the same strings.
 */
package com.seltazo.core.restservice.model.enums

enum class ContactResultEnum(val value: String) {
    Ok("Ok"),
    MobileInvalid("MobileInvalid"),
    EmailInvalid("EmailInvalid");

    override fun toString(): String {
        return this.value
    }

    companion object {
        @JvmStatic
        fun fromValue(result: String): ContactResultEnum? {
            // Compares against value, not name; here both agree, so "EmailInvalid" returns
            // EmailInvalid and unknown text returns null.
            for (b in ContactResultEnum.values()) {
                if (b.value == result) {
                    return b
                }
            }
            return null
        }


    }
}
