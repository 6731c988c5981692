/*
 * Contact number kinds with text values; fromValue turns a text back into its constant.
 */
package com.seltazo.core.restservice.model.enums

enum class ContactNumberTypeEnum(val value: String) {
    MOBILE("Mobile"),
    OFFICE("Office"),
    VOIP("Voip");

    override fun toString(): String {
        return this.value
    }

    companion object {
        @JvmStatic
        fun fromValue(text: String): ContactNumberTypeEnum? {
            for (b in ContactNumberTypeEnum.values()) {
                if (b.value == text) {
                    return b
                }
            }
            // No value matched exactly, including on letter case, so the caller gets null.
            return null
        }
    }
}
