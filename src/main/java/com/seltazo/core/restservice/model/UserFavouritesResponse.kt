package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Whatever list instance is assigned must itself be Serializable, or serialization fails.
 */
data class UserFavouritesResponse(
    @c_2("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,
    @c_2("userFavourites")
    var userFavourites: List<UserFavourite>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L;
    }
}
