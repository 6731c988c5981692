package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime as DateValue

/**
 * Both dates are required; neither field accepts null.
 */
data class ShowDay(
    @SerializedName("startDate") var startDate: DateValue,
    @SerializedName("endDate") var endDate: DateValue
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
