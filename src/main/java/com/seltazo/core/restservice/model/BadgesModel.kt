/*
 * Serializable Gson model that pairs an optional availability date with an optional list of Badge
 * values, and both default to null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

data class BadgesModel(
    @SerializedName("dateAvailable")
    var dateAvailable: OffsetDateTime? = null,

    @SerializedName("badges")
    var badges: List<Badge>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
