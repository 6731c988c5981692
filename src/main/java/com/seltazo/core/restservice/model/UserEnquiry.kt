/*
 * Describes one enquiry a user made about a listing, with Gson reading each JSON key into its
 * annotated field.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import java.io.Serializable

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor.
 */
data class UserEnquiry(
    @field:SerializedName("id") var id: Int? = null,
    @field:SerializedName("date") var date: OffsetDateTime? = null,
    @field:SerializedName("listingNumber") var listingNumber: String? = null,
    @field:SerializedName("groupId") var groupId: Int? = null,
    @field:SerializedName("comments") var comments: String? = null
):Serializable{
    companion object{
        private const val serialVersionUID = 123L
    }
}
