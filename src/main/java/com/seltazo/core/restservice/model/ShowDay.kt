package com.seltazo.core.restservice.model

import java.io.Serializable

import ka.c_2

import wg.DateValue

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
