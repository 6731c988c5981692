/*
 * Wraps enquiry details together with analytics data, and totalCount is a separate JSON value that
 * nothing here derives from the list's size.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserEnquiryDetailsResponse(
    @field:SerializedName("googleAnalytics") var googleAnalytics: GoogleAnalyticsV4? = null,
    @field:SerializedName("userEnquiries") var userEnquiries: List<UserEnquiryDetail>? = null,
    @field:SerializedName("totalCount") var totalCount: Int? = null
):Serializable{
    companion object{
        private const val serialVersionUID = 123L
    }
}
