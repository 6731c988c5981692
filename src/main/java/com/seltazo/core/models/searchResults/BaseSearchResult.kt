/*
 * Parcelable base for search results: subclasses supply a type code, slots count by default, and
 * equality means the same object.
 */
package com.seltazo.core.models.searchResults

import android.os.Parcelable

abstract class BaseSearchResult : Parcelable {
    abstract fun getSearchType(): Int

    open fun countsAsSlot(): Boolean {
        return true
    }

    override fun equals(other: Any?): Boolean {
        return other?.javaClass == javaClass && other === this
    }
}
