package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Both parts are nullable, and serializing requires each non-null part to be Serializable too.
 */
data class UserEnquiryDetail(
    @field:c_2("enquiry") var enquiry: UserEnquiry? = null,
    @field:c_2("listing") var listing: ListingSummary? = null
):Serializable{
    companion object{
        private const val serialVersionUID = 123L
    }
}
