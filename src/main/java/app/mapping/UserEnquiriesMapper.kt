/*
 * Converts a user's enquiry list into model pairs of enquiry and listing summary, then attaches
 * analytics and the total count. The listing part is built by a ListingSummariesMapper held in a
 * field. apply casts its untyped input to the service response type.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.UserEnquiry
import com.seltazo.core.models.UserEnquiryDetail

class UserEnquiriesMapper : ThrowingFunction<Any, Any> {
    private fun convertUserEnquiry(userEnquiry: com.seltazo.core.restservice.model.UserEnquiry): UserEnquiry {
        return UserEnquiry(
            userEnquiry.id,
            ListingModelMapper.toDate(userEnquiry.date),
            userEnquiry.listingNumber,
            userEnquiry.groupId,
            userEnquiry.comments)
    }

    fun convertUserEnquiryDetailsResponse(response: com.seltazo.core.restservice.model.UserEnquiryDetailsResponse): com.seltazo.core.models.UserEnquiryDetailsResponse {
        val userEnquiriesModels = ArrayList<UserEnquiryDetail>()

        // A null enquiry list gives an empty model list.
        response.userEnquiries?.let { userEnquiries ->
            for (userEnquiry in userEnquiries) {
                // Entries missing either the enquiry or its listing are skipped, so the list size
                // need not match totalCount, which is passed through unchanged.
                if (userEnquiry.enquiry != null && userEnquiry.listing != null) {
                    userEnquiriesModels.add(UserEnquiryDetail(
                        convertUserEnquiry(userEnquiry.enquiry!!),
                        listingSummariesMapper.createStandardResult(userEnquiry.listing!!)))
                }
            }
        }

        val googleAnalytics = response.googleAnalytics?.let {
            GoogleAnalyticsMapper().toGoogleAnalytics(it)
        }

        return com.seltazo.core.models.UserEnquiryDetailsResponse(
            userEnquiriesModels,
            googleAnalytics,
            response.totalCount)
    }

    override fun apply(t: Any): Any {
        return convertUserEnquiryDetailsResponse(t as com.seltazo.core.restservice.model.UserEnquiryDetailsResponse)
    }

    /**
     * Created along with the mapper and reused for every enquiry; property initializers run at
     * construction, so it is ready before any conversion.
     */
    private val listingSummariesMapper: ListingSummariesMapper = ListingSummariesMapper()
}
