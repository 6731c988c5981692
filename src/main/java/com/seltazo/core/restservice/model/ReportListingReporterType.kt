/*
 * Enumerates the two reporter kinds, each tied to the string Gson writes and that decode and
 * encode convert to and from.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

enum class ReportListingReporterType(val value: String) {

    @SerializedName("Consumer")
    Consumer("Consumer"),

    @SerializedName("EstateAgent")
    EstateAgent("EstateAgent");

    override fun toString(): String {
        return value
    }

    companion object {

        fun decode(data: Any?): ReportListingReporterType? {
            // Compares case insensitively
            val str = data?.toString()?.lowercase()
            ReportListingReporterType.values().forEach {
                // A constant passed in matches itself; otherwise its lowercased text must equal a
                // value, so "estateagent" yields EstateAgent, while null or unmatched input
                // returns null.
                if (data === it) {
                    return it
                }
                if (str == it.toString().lowercase()) {
                    return it
                }
            }
            return null
        }

        fun encode(data: Any?): String? {
            return if (data is ReportListingReporterType) data.toString() else null
        }
    }
}
