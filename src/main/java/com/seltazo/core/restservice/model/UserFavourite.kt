package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import org.threeten.bp.OffsetDateTime as i_2
import java.io.Serializable

/**
 * favouriteDate has no default, so callers must always pass it and no no-argument constructor
 * exists.
 */
data class UserFavourite(
    @field:c_2("favouriteDate") var favouriteDate: i_2,
    @field:c_2("id") var id: Int? = null,
    @field:c_2("listingNumber") var listingNumber: String? = null,
    @field:c_2("groupId") var groupId: Int? = null,
    @field:c_2("isPrimaryInGroup") var isPrimaryInGroup: Boolean? = null,
    @field:c_2("comments") var comments: String? = null
):Serializable{
    companion object{
        private const val serialVersionUID = 123L
    }
}
