/*
 * Records a listing the user marked as a favourite, with the date it was marked and its place
 * within a group, mapped by Gson from JSON.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import java.io.Serializable

/**
 * Only favouriteDate has no default and is non-null, so Kotlin callers must pass it when they
 * construct an instance.
 */
data class UserFavourite(
    @field:SerializedName("favouriteDate") var favouriteDate: OffsetDateTime,
    @field:SerializedName("id") var id: Int? = null,
    @field:SerializedName("listingNumber") var listingNumber: String? = null,
    @field:SerializedName("groupId") var groupId: Int? = null,
    @field:SerializedName("isPrimaryInGroup") var isPrimaryInGroup: Boolean? = null,
    @field:SerializedName("comments") var comments: String? = null
):Serializable{
    companion object{
        private const val serialVersionUID = 123L
    }
}
