package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

import org.threeten.bp.OffsetDateTime as DateValue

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
