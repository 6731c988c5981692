package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * totalCount is held separately and is never derived from the size of userEnquiries.
 */
data class UserEnquiryDetailsResponse(
    @field:c_2("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
    @field:c_2("userEnquiries") var userEnquiries: List<UserEnquiryDetail>? = null,
    @field:c_2("totalCount") var totalCount: Int? = null
):Serializable{
    companion object{
        private const val serialVersionUID = 123L
    }
}
