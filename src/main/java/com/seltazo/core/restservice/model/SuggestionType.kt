/*
 * Lists the kinds of search suggestion, each tied to the same text in JSON and in toString; the
 * companion converts raw values to constants ignoring case.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

enum class SuggestionType(val value: String) {
    @SerializedName("City")City("City"),
    @SerializedName("Suburb") Suburb("Suburb"),
    @SerializedName("Province") Province("Province"),
    @SerializedName("Alias") Alias("Alias"),
    @SerializedName("Country") Country("Country"),
    @SerializedName("Agency") Agency("Agency"),
    @SerializedName("Development") Development("Development");

    override fun toString(): String = this.value

    companion object {
        /**
         * Matches by identity first, then by comparing lowercased toString text, so
         * decode("suburb") and decode("SUBURB") both give Suburb; unknown text or null gives null.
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
         * Returns the constant's text, such as "Agency", and null for anything that is not a
         * SuggestionType.
         */
        fun encode(data: Any?): String? {
            if (data is SuggestionType) {
                return data.toString();
            }
            return null;
        }
    }
}
