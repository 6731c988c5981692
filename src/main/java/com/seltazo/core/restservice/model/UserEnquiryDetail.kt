/*
 * Pairs an enquiry with the summary of the listing it concerns, and either part can be null.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserEnquiryDetail(
    @field:SerializedName("enquiry") var enquiry: UserEnquiry? = null,
    @field:SerializedName("listing") var listing: ListingSummary? = null
):Serializable{
    companion object{
        private const val serialVersionUID = 123L
    }
}
