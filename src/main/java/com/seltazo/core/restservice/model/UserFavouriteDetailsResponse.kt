package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

data class UserFavouriteDetailsResponse(
    @c_2("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,
    @c_2("userFavourites")
    var userFavourites: List<UserFavouriteDetail>? = null
) : Serializable {
    /**
     * Keep serialVersionUID fixed, or instances serialized with the old value are rejected.
     */
    companion object {
        private const val serialVersionUID: Long = 123L;
    }
}
