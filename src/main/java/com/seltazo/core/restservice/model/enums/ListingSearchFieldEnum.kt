/*
 * Search field selectors; toString yields the value, which is identical to each constant name.
 */
package com.seltazo.core.restservice.model.enums

enum class ListingSearchFieldEnum(val value: String) {
    ListingNumber("ListingNumber"),
    SourceReference("SourceReference"),
    Any("Any");

    override fun toString(): String {
        return this.value
    }
}
