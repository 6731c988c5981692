/*
 * Gson-mapped reply to adding a favourite. It carries analytics data, an AddFavouriteResult
 * outcome, a list of UserFavourite entries and an exception message, and each field is nullable
 * and defaults to null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class AddFavouriteResponse(
    @field:SerializedName("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
    @field:SerializedName("result") var result: AddFavouriteResult? = null,
    @field:SerializedName("userFavourites") var userFavourites: List<UserFavourite>? = null,
    @field:SerializedName("exceptionMessage") var exceptionMessage: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
