/*
 * Names the two kinds of outline node. Gson maps each constant by its annotated name, while decode
 * and encode convert to and from the string value.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

enum class ReportListingUIOutlineNodeType (val value: String) {
    
    @SerializedName("Branch")
    Branch("Branch"),
    @SerializedName("Leaf")
    Leaf("Leaf")
    ;
    
    companion object {
        // Matches an entry by identity or by its case-insensitive string form.
        fun decode(data: Any?): ReportListingUIOutlineNodeType? {
            if (data == null) return null
            val loweredData = data.toString().lowercase()
            // decode("LEAF") returns Leaf, and an unmatched string such as "Node" gives null.
            return values().firstOrNull { value ->
                value == data || value.toString().lowercase() == loweredData
            }
        }

        fun encode(value: Any?): String? = if (value is ReportListingUIOutlineNodeType) value.toString() else null
    }
    
    override fun toString() = value
}
