/*
 * Names the OAuth providers as enum entries whose value, JSON name and toString all match the
 * entry name. The companion's encode and decode translate between entries and those strings.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName

/**
 * The external OAuth service being called.
 *
 */

enum class OAuthRequestType(val value: String) {
    @SerializedName("Google")
    Google("Google"),
    
    @SerializedName("Twitter")
    Twitter("Twitter"),
    
    @SerializedName("Apple")
    Apple("Apple");

    override fun toString(): String {
        return value
    }

    companion object {
        fun encode(data: Any?): String? {
            return if (data is OAuthRequestType) data.toString() else null
        }

        /**
         * Matches on data.toString() lowercased, so "APPLE" and "apple" both give Apple.
         * Surrounding spaces are not trimmed, so " Apple" yields null.
         */
        fun decode(data: Any?): OAuthRequestType? {
            if (data == null) return null

            val sDatLC = data.toString().lowercase()

            for( e in values() ) {
                if (data === e) return e
                val s = e.toString().lowercase()
                if (sDatLC == s) return e
            }

            return null
        }
    }
}
