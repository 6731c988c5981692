/*
 * Lists subtypes with their string forms, which toString returns and fromValue looks up.
 */
package com.seltazo.core.restservice.model.enums

enum class SubTypesEnum(val value: String){
    GOLF("Golf"),
    RETIREMENT("Retirement"),
    ECO("Eco"),
    AGRIVILLAGE("Agrivillage"),
    SECURITY("Security"),
    LIFESTYLE("Lifestyle"),
    AERO("Aero");

    override fun toString(): String {
        return this.value
    }

    companion object {
        @JvmStatic
        fun fromValue(text: String?): SubTypesEnum? {
            // A null argument is allowed and yields null, since no value equals null.
            return values().firstOrNull { it.value == text }
        }
    }
}
