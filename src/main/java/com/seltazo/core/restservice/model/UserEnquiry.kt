package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import org.threeten.bp.OffsetDateTime as i_2
import java.io.Serializable

/**
 * Java serialization of an instance fails unless date is null or its type is itself Serializable.
 */
data class UserEnquiry(
    @field:c_2("id") var id: Int? = null,
    @field:c_2("date") var date: i_2? = null,
    @field:c_2("listingNumber") var listingNumber: String? = null,
    @field:c_2("groupId") var groupId: Int? = null,
    @field:c_2("comments") var comments: String? = null
):Serializable{
    companion object{
        private const val serialVersionUID = 123L
    }
}
