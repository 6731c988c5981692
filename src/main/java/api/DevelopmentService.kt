package api

import com.seltazo.core.restservice.model.ContactMessage
import com.seltazo.core.restservice.model.DevelopmentCriteria
import com.seltazo.core.restservice.model.DevelopmentLeadType
import com.seltazo.core.restservice.model.DevelopmentPolygonCriteria
import com.seltazo.core.restservice.model.DevelopmentResponse
import com.seltazo.core.restservice.model.DevelopmentResults
import com.seltazo.core.restservice.model.DevelopmentSummaryResponse
import com.seltazo.core.restservice.model.GoogleAnalyticsV4
import com.seltazo.core.restservice.model.ListingType
import com.seltazo.core.restservice.model.LogListingViewsReportType
import com.seltazo.core.restservice.model.PromotedListingType
import com.seltazo.core.restservice.model.ReportDevelopment
import com.seltazo.core.restservice.model.ReportDevelopmentResponse
import com.seltazo.core.restservice.model.UserResult

interface DevelopmentService {

    /**
     * Looks up the summary by listing number as a string, not by the numeric id the other
     * endpoints use.
     */
    @ih.f_2("mobile/v21/developments/{listingNumber}/summary")
    fun getDevelopmentSummary(@ih.s_2("listingNumber") listingNumber: String, @ih.t_2("developmentContextFilter") developmentContextFilter: ListingType): fe.p_2<DevelopmentSummaryResponse>

    /**
     * leadType takes one DevelopmentLeadType despite the plural parameter name; leadContext and
     * userId may be null.
     */
    @ih.o_2("mobile/v21/developments/{developmentId}/leads")
    fun createDevelopmentLead(@ih.s_2("developmentId") developmentId: Int,
                              @ih.t_2("leadType") developmentLeadTypes: DevelopmentLeadType,
                              @ih.t_2("leadContext") developmentLeadContext: ListingType?,
                              @ih.t_2("userId") userId: Int?): fe.p_2<GoogleAnalyticsV4>

    @ih.o_2("mobile/v21/developments/{developmentId}/report")
    fun reportDevelopment(@ih.s_2("developmentId") developmentId: Int, @ih.a_2 reportDevelopment: ReportDevelopment): fe.p_2<ReportDevelopmentResponse>

    /**
     * The paging keys here are developmentStart and developmentCount, not the startIndex and
     * pageSize pair the listing endpoints use.
     */
    @ih.o_2("mobile/v21/developments/polygon")
    fun getDevelopmentsByPolygon(@ih.t_2("developmentStart") developmentStartPosition: Int?,
                                 @ih.t_2("developmentCount") developmentCount: Int?,
                                 @ih.t_2("listingTypeFilter") listingTypeFilter: ListingType?,
                                 @ih.a_2 developmentPolygonCriteria: DevelopmentPolygonCriteria): fe.p_2<DevelopmentResults>

    @ih.o_2("mobile/v21/developments/{developmentId}/contact")
    fun contactDevelopment(@ih.s_2("developmentId") developmentId: Int, @ih.a_2 contactMessage: ContactMessage): fe.p_2<UserResult>

    /**
     * The path key is developmentId, bound to a parameter named developmentNumber. The query keys
     * mix capitalised and camelCase names and must keep their exact spelling.
     */
    @ih.f_2("mobile/v21/developments/{developmentId}")
    fun getDevelopment(@ih.s_2("developmentId") developmentNumber: Int,
                       @ih.t_2("PromotedListingType") promotedTypesMask: PromotedListingType,
                       @ih.t_2("LogListingViewsReportType") reportTypes: LogListingViewsReportType,
                       @ih.t_2("ShouldLog") logView: Boolean?,
                       @ih.t_2("UserId") userId: Int?,
                       @ih.t_2("DevelopmentLeadContext") developmentLeadContext: ListingType?,
                       @ih.t_2("developmentContextFilter") developmentContextFilter: ListingType): fe.p_2<DevelopmentResponse>

    /**
     * Uses the same paging keys as the polygon call above, with plain criteria in the body
     * instead.
     */
    @ih.o_2("mobile/v21/developments")
    fun getDevelopments(@ih.t_2("developmentStart") developmentStartPosition: Int?,
                        @ih.t_2("developmentCount") developmentCount: Int?,
                        @ih.t_2("listingTypeFilter") listingTypeFilter: ListingType?,
                        @ih.a_2 developmentCriteria: DevelopmentCriteria): fe.p_2<DevelopmentResults>
}
