/*
 * Holds a start and end timestamp, each with a UTC offset; both are required and their order is
 * not checked.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

data class ShowDay(
    @SerializedName("startDate") var startDate: OffsetDateTime,
    @SerializedName("endDate") var endDate: OffsetDateTime
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
