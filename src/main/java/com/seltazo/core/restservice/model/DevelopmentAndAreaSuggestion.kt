/*
 * Describes one search suggestion, typed by DevelopmentSearchSuggestionType, that can name a
 * parent through parentId and parentName; each JSON key matches its property name.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class DevelopmentAndAreaSuggestion(
        @field:SerializedName("id") var id: Int,
        @field:SerializedName("isExtension") var isExtension: Boolean,
        @field:SerializedName("suggestionType") var suggestionType: DevelopmentSearchSuggestionType,
        @field:SerializedName("name") var name: String? = null,
        @field:SerializedName("parentId") var parentId: Int? = null,
        @field:SerializedName("parentName") var parentName: String? = null,
        @field:SerializedName("shortName") var shortName: String? = null
) : Serializable {
    companion object {
        /**
         * As a const in the companion, this compiles to a static field of the outer class, where
         * Java serialization reads it.
         */
        private const val serialVersionUID = 123L
    }
}
