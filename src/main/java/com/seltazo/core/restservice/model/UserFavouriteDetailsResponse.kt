/*
 * Response that carries a list of favourites, each paired with its listing, plus analytics data; a
 * missing key leaves its field null rather than empty.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class UserFavouriteDetailsResponse(
    @SerializedName("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,
    @SerializedName("userFavourites")
    var userFavourites: List<UserFavouriteDetail>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L;
    }
}
