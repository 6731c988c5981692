package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2

enum class SuggestionType(val value: String) {
    @c_2("City")City("City"),
    @c_2("Suburb") Suburb("Suburb"),
    @c_2("Province") Province("Province"),
    @c_2("Alias") Alias("Alias"),
    @c_2("Country") Country("Country"),
    @c_2("Agency") Agency("Agency"),
    @c_2("Development") Development("Development");

    override fun toString(): String = this.value

    companion object {
        /**
         * Matches the text form ignoring case, so "suburb" and Suburb both decode; null or unknown
         * input gives null.
         */
        fun decode(data: Any?): SuggestionType? {
            if (data != null) {
                val value = data.toString().lowercase()
                for (item in values()) {
                    if (data === item) {
                        return item
                    }
                    val compare = item.toString().lowercase()
                    if (value == compare) {
                        return item
                    }
                }
            }
            return null
        }

        /**
         * Returns null for anything not a SuggestionType, including plain strings.
         */
        fun encode(data: Any?): String? {
            if (data is SuggestionType) {
                return data.toString();
            }
            return null;
        }
    }
}
