package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

import org.threeten.bp.OffsetDateTime as DateValue

/**
 * Both dates are required; neither field accepts null.
 */
data class ShowDay(
    @c_2("startDate") var startDate: DateValue,
    @c_2("endDate") var endDate: DateValue
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
