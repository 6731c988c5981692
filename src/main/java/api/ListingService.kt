package api

import com.seltazo.core.restservice.model.ContactMessage
import com.seltazo.core.restservice.model.GoogleAnalyticsV4
import com.seltazo.core.restservice.model.ListingCriteria
import com.seltazo.core.restservice.model.ListingPolygonCriteria
import com.seltazo.core.restservice.model.ListingResponse
import com.seltazo.core.restservice.model.ListingResults
import com.seltazo.core.restservice.model.ListingSearchField
import com.seltazo.core.restservice.model.ListingSummariesResponse
import com.seltazo.core.restservice.model.ListingSummaryResponse
import com.seltazo.core.restservice.model.ListingType
import com.seltazo.core.restservice.model.ListingsCountResponse
import com.seltazo.core.restservice.model.LogLeadRequest
import com.seltazo.core.restservice.model.LogListingViewsReportType
import com.seltazo.core.restservice.model.LogViewDetail
import com.seltazo.core.restservice.model.PromotedListingType
import com.seltazo.core.restservice.model.ReportListingRequest
import com.seltazo.core.restservice.model.ReportListingResponse
import com.seltazo.core.restservice.model.UserResult

interface ListingService {

    /**
     * startIndex and pageSize page the results, and the criteria travel in the body. The polygon
     * search below uses the same paging keys.
     */
    @ih.o_2("mobile/v21/listings")
    fun searchListings(@ih.t_2("startIndex") startIndex: Int?,
                       @ih.t_2("pageSize") pageSize: Int?,
                       @ih.a_2 listingCriteria: ListingCriteria?): fe.p_2<ListingResults>

    @ih.o_2("mobile/v21/listings/count")
    fun countListings(@ih.a_2 listingCriteria: ListingCriteria?): fe.p_2<ListingsCountResponse>

    /**
     * reference is paired with a searchField, as in the off-portal lookup below. The capitalised
     * query keys match those of the development lookup.
     */
    @ih.f_2("mobile/v21/listings/{reference}")
    fun getListing(@ih.s_2("reference") reference: String,
                   @ih.t_2("PromotedListingType") promotedTypesMask: PromotedListingType,
                   @ih.t_2("searchField") searchField: ListingSearchField,
                   @ih.t_2("LogListingViewsReportType") reportTypes: LogListingViewsReportType,
                   @ih.t_2("ShouldLog") logView: Boolean?,
                   @ih.t_2("UserId") userId: Int?,
                   @ih.t_2("DevelopmentLeadContext") developmentLeadContext: ListingType?): fe.p_2<ListingResponse>

    @ih.o_2("mobile/v21/listings/{listingNumber}/report")
    fun reportListing(@ih.s_2("listingNumber") listingNumber: String, @ih.a_2 reportListingRequest: ReportListingRequest?): fe.p_2<ReportListingResponse>

    /**
     * promotedListingId and logPromotedListingViewOnly are query keys sent alongside a body, and
     * all three may be null.
     */
    @ih.o_2("mobile/v21/listings/{listingNumber}/views")
    fun logListingView(@ih.s_2("listingNumber") listingNumber: String,
                       @ih.t_2("promotedListingId") promotedListingId: Int?,
                       @ih.t_2("logPromotedListingViewOnly") logPromotedListingViewOnly: Boolean?,
                       @ih.a_2 logViewDetail: LogViewDetail?): fe.p_2<GoogleAnalyticsV4>

    @ih.o_2("mobile/v21/listings/{listingNumber}/contact")
    fun contactListing(@ih.s_2("listingNumber") listingNumber: String, @ih.a_2 contactMessage: ContactMessage?): fe.p_2<UserResult>

    @ih.o_2("mobile/v21/listings/{listingNumber}/leads")
    fun createListingLead(@ih.s_2("listingNumber") listingNumber: String, @ih.a_2 leadRequest: LogLeadRequest?): fe.p_2<GoogleAnalyticsV4>

    /**
     * listingNumbers is a query list. getListingGroup takes the same list and returns the same
     * response type, but has no off-portal flag.
     */
    @ih.f_2("mobile/v21/listings/summary")
    fun getListingSummaries(@ih.t_2("includeOffPortalListings") canIncludeOffPortalListing: Boolean?,
                            @ih.t_2("listingNumbers") listingNumbers: List<String?>): fe.p_2<ListingSummariesResponse>

    @ih.o_2("mobile/v21/listings/polygon")
    fun searchListingsInPolygon(@ih.t_2("startIndex") startIndex: Int?,
                                @ih.t_2("pageSize") pageSize: Int?,
                                @ih.a_2 listingPolygonCriteria: ListingPolygonCriteria?): fe.p_2<ListingResults>

    @ih.f_2("mobile/v21/listings/group")
    fun getListingGroup(@ih.t_2("listingNumbers") listingNumbers: List<String?>): fe.p_2<ListingSummariesResponse>

    /**
     * Returns a summary response, not the full ListingResponse of getListing.
     */
    @ih.f_2("mobile/v21/listings/{reference}/offPortal")
    fun getOffPortalListing(@ih.s_2("reference") reference: String, @ih.t_2("searchField") searchField: ListingSearchField): fe.p_2<ListingSummaryResponse>
}
