/*
 * Declares the Retrofit calls for developments. They fetch summaries and full details by number or
 * id, run paged searches by criteria or by polygon, and perform actions on one development:
 * creating leads, reporting it and sending a contact message. The two search calls share the same
 * paging and ListingType filter query parameters and differ only in their body. Each call returns
 * a cold Single, which sends the request only once it is subscribed to. Query arguments passed as
 * null are dropped from the URL.
 */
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
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DevelopmentService {

    /**
     * listingNumber is a String here, while the other development calls identify a development by
     * an Int id in the path.
     */
    @GET("mobile/v21/developments/{listingNumber}/summary")
    fun getDevelopmentSummary(@Path("listingNumber") listingNumber: String, @Query("developmentContextFilter") developmentContextFilter: ListingType?): Single<DevelopmentSummaryResponse>

    /**
     * leadType is the only required query value; a null leadContext or userId is left out of the
     * URL.
     */
    @POST("mobile/v21/developments/{developmentId}/leads")
    fun createDevelopmentLead(@Path("developmentId") developmentId: Int,
                              @Query("leadType") developmentLeadTypes: DevelopmentLeadType,
                              @Query("leadContext") developmentLeadContext: ListingType?,
                              @Query("userId") userId: Int?): Single<GoogleAnalyticsV4>

    /**
     * The report details go in the body, and the development is addressed by the id in the path.
     */
    @POST("mobile/v21/developments/{developmentId}/report")
    fun reportDevelopment(@Path("developmentId") developmentId: Int, @Body reportDevelopment: ReportDevelopment): Single<ReportDevelopmentResponse>

    /**
     * Uses the same paging query parameters as getDevelopments, but the search area comes from the
     * polygon criteria in the body instead of DevelopmentCriteria.
     */
    @POST("mobile/v21/developments/polygon")
    fun getDevelopmentsByPolygon(@Query("developmentStart") developmentStartPosition: Int?,
                                 @Query("developmentCount") developmentCount: Int?,
                                 @Query("listingTypeFilter") listingTypeFilter: ListingType?,
                                 @Body developmentPolygonCriteria: DevelopmentPolygonCriteria): Single<DevelopmentResults>

    @POST("mobile/v21/developments/{developmentId}/contact")
    fun contactDevelopment(@Path("developmentId") developmentId: Int, @Body contactMessage: ContactMessage): Single<UserResult>

    /**
     * The developmentNumber argument fills the developmentId path slot. The capitalised query
     * names are sent exactly as written. PromotedListingType is required, and every other query
     * value drops out when null.
     */
    @GET("mobile/v21/developments/{developmentId}")
    fun getDevelopment(@Path("developmentId") developmentNumber: Int,
                       @Query("PromotedListingType") promotedTypesMask: PromotedListingType,
                       @Query("LogListingViewsReportType") reportTypes: LogListingViewsReportType?,
                       @Query("ShouldLog") logView: Boolean?,
                       @Query("UserId") userId: Int?,
                       @Query("DevelopmentLeadContext") developmentLeadContext: ListingType?,
                       @Query("developmentContextFilter") developmentContextFilter: ListingType?): Single<DevelopmentResponse>

    @POST("mobile/v21/developments")
    fun getDevelopments(@Query("developmentStart") developmentStartPosition: Int?,
                        @Query("developmentCount") developmentCount: Int?,
                        @Query("listingTypeFilter") listingTypeFilter: ListingType?,
                        @Body developmentCriteria: DevelopmentCriteria): Single<DevelopmentResults>
}
