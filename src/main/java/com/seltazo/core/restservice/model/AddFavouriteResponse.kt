package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable and defaults to null. userFavourites may be null rather than an empty
 * list.
 */
data class AddFavouriteResponse(
    @field:c_2("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
    @field:c_2("result") var result: AddFavouriteResult? = null,
    @field:c_2("userFavourites") var userFavourites: List<UserFavourite>? = null,
    @field:c_2("exceptionMessage") var exceptionMessage: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
