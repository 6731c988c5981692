/*
 * Names the three map pin kinds, each paired with its wire string, which @SerializedName also
 * gives to Gson. encode returns that string only for a MapPinType. decode accepts any object and
 * returns null on no match.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

enum class MapPinType(val value: String) {
    @SerializedName("Listing") Listing("Listing"),
    @SerializedName("Development") Development("Development"),
    @SerializedName("Cluster") Cluster("Cluster");

    override fun toString(): String = value

    companion object {
        fun encode(data: Any?): String? =
            if (data is MapPinType) data.toString() else null

        // Matches the constant itself or its value, ignoring case
        fun decode(data: Any?): MapPinType? {
            if (data != null) {
                // Lowercased once before the loop, so decode("CLUSTER") returns Cluster, while
                // decode(42) yields "42", matches nothing and returns null.
                val string = data.toString().lowercase()
                enumValues<MapPinType>().forEach {
                    if (data === it) return it
                    if (string == it.toString().lowercase()) return it
                }
            }
            return null
        }
    }
}
