package com.seltazo.core.restservice.model

import java.io.Serializable

import ka.c_2

import wg.DateValue

data class BannersModel(
    @c_2("banner")
    var banner: Banner? = null,

    @c_2("showDate")
    var showDate: DateValue? = null
) : Serializable {
    companion object {
        /**
         * Changing this makes previously serialized instances fail to deserialize.
         */
        private const val serialVersionUID = 123L
    }
}
