package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime as i_2
import java.io.Serializable

/**
 * Java serialization of an instance fails unless date is null or its type is itself Serializable.
 */
data class UserEnquiry(
    @field:SerializedName("id") var id: Int? = null,
    @field:SerializedName("date") var date: i_2? = null,
    @field:SerializedName("listingNumber") var listingNumber: String? = null,
    @field:SerializedName("groupId") var groupId: Int? = null,
    @field:SerializedName("comments") var comments: String? = null
):Serializable{
    companion object{
        private const val serialVersionUID = 123L
    }
}
