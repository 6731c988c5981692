package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2

enum class TileType(val value: String) {
    @c_2("Normal") Normal("Normal"),
    @c_2("NewFeatured") NewFeatured("NewFeatured"),
    @c_2("Boosted") Boosted("Boosted"),
    @c_2("Enhanced") Enhanced("Enhanced");


    /**
     * decode and encode compare against this value, not the constant name.
     */
    override fun toString(): String = this.value

    companion object {
        /**
         * Accepts the constant or any object whose text matches ignoring case, e.g. "BOOSTED"
         * gives Boosted; otherwise null.
         */
        fun decode(data: Any?): TileType? {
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

        fun encode(data: Any?): String? {
            if (data is TileType) {
                return data.toString();
            }
            return null;
        }
    }
}
