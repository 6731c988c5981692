/*
 * Pairs one favourite record with its listing summary under the annotated JSON keys; either field
 * stays null when its key is absent.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class UserFavouriteDetail(
    @SerializedName("favourite")
    var favourite: UserFavourite? = null,
    @SerializedName("listing")
    var listing: ListingSummary? = null
    ) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123L;
    }
}
