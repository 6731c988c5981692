package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * id, isExtension and suggestionType are required; parentId defaults to null, not zero, so check
 * it before use.
 */
data class DevelopmentAndAreaSuggestion(
        @field:c_2("id") var id: Int,
        @field:c_2("isExtension") var isExtension: Boolean,
        @field:c_2("suggestionType") var suggestionType: DevelopmentSearchSuggestionType,
        @field:c_2("name") var name: String? = null,
        @field:c_2("parentId") var parentId: Int? = null,
        @field:c_2("parentName") var parentName: String? = null,
        @field:c_2("shortName") var shortName: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
