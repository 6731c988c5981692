package com.seltazo.core.restservice.model.enums

/**
 * This enum defines the searchtypes that can be provided for the search
 */
enum class SearchTypeEnum(val value: String) {
    SALE("Sale"),
    RENTAL("Rental");

    override fun toString(): String {
        return this.value
    }

    companion object {
        @JvmStatic
        fun fromValue(text: String): SearchTypeEnum? {
            return values().firstOrNull { it.value == text }
        }
    }
}
