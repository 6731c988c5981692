package com.seltazo.core.restservice.model.enums

/**
 * This enum defines the types of suggestions that can be provided for the search
 */
enum class SuggestionTypeEnum(val value: String) {
    ListingNumber("ListingNumber"),
    SourceReference("SourceReference"),
    Any("Any");

    /**
     * There is no fromValue, so this is the only mapping to the text value.
     */
    override fun toString(): String {
        return this.value
    }
}
