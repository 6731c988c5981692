/*
 * Serializable Gson model that holds one optional Banner and an optional show date as an
 * OffsetDateTime, both null unless set.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

data class BannersModel(
    @SerializedName("banner")
    var banner: Banner? = null,

    @SerializedName("showDate")
    var showDate: OffsetDateTime? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
