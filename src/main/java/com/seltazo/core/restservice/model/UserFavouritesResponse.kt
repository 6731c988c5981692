/*
 * Same shape as the detailed favourites response, but each list entry is a bare favourite without
 * its listing summary.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class UserFavouritesResponse(
    @SerializedName("googleAnalytics")
    var googleAnalytics: GoogleAnalyticsV4? = null,
    @SerializedName("userFavourites")
    var userFavourites: List<UserFavourite>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L;
    }
}
