/*
 * Declares the Retrofit calls for listings. They cover paged search by criteria or by polygon,
 * counting, fetching one listing or summaries of several, and actions on one listing: reporting,
 * logging a view, contacting it and recording a lead. Listings are addressed by a String reference
 * or listing number in the URL path, which Retrofit URL-encodes. Query arguments passed as null
 * are left out of the URL. Each call returns a cold Single that sends the request only when
 * subscribed to.
 */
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
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ListingService {

    /**
     * startIndex and pageSize select the page. countListings takes the same criteria body without
     * them, so the same criteria can give both a page and a total.
     */
    @POST("mobile/v21/listings")
    fun searchListings(@Query("startIndex") startIndex: Int?,
                       @Query("pageSize") pageSize: Int?,
                       @Body listingCriteria: ListingCriteria?): Single<ListingResults>

    @POST("mobile/v21/listings/count")
    fun countListings(@Body listingCriteria: ListingCriteria?): Single<ListingsCountResponse>

    /**
     * Of the query values, only promotedTypesMask is required; the other five are dropped when
     * null. The capitalised query names are sent exactly as written.
     */
    @GET("mobile/v21/listings/{reference}")
    fun getListing(@Path("reference") reference: String,
                   @Query("PromotedListingType") promotedTypesMask: PromotedListingType,
                   @Query("searchField") searchField: ListingSearchField?,
                   @Query("LogListingViewsReportType") reportTypes: LogListingViewsReportType?,
                   @Query("ShouldLog") logView: Boolean?,
                   @Query("UserId") userId: Int?,
                   @Query("DevelopmentLeadContext") developmentLeadContext: ListingType?): Single<ListingResponse>

    @POST("mobile/v21/listings/{listingNumber}/report")
    fun reportListing(@Path("listingNumber") listingNumber: String, @Body reportListingRequest: ReportListingRequest?): Single<ReportListingResponse>

    /**
     * promotedListingId and logPromotedListingViewOnly are optional query values, while the view
     * details themselves go in the body.
     */
    @POST("mobile/v21/listings/{listingNumber}/views")
    fun logListingView(@Path("listingNumber") listingNumber: String,
                       @Query("promotedListingId") promotedListingId: Int?,
                       @Query("logPromotedListingViewOnly") logPromotedListingViewOnly: Boolean?,
                       @Body logViewDetail: LogViewDetail?): Single<GoogleAnalyticsV4>

    @POST("mobile/v21/listings/{listingNumber}/contact")
    fun contactListing(@Path("listingNumber") listingNumber: String, @Body contactMessage: ContactMessage?): Single<UserResult>

    @POST("mobile/v21/listings/{listingNumber}/leads")
    fun createListingLead(@Path("listingNumber") listingNumber: String, @Body leadRequest: LogLeadRequest?): Single<GoogleAnalyticsV4>

    /**
     * Each listing number becomes a repeated listingNumbers query parameter, so a long list
     * lengthens the URL. getListingGroup sends the numbers the same way but without the off-portal
     * flag.
     */
    @GET("mobile/v21/listings/summary")
    fun getListingSummaries(@Query("includeOffPortalListings") canIncludeOffPortalListing: Boolean?,
                            @Query("listingNumbers") listingNumbers: List<String?>): Single<ListingSummariesResponse>

    /**
     * Uses the same paging as searchListings, with the search area taken from the polygon criteria
     * in the body.
     */
    @POST("mobile/v21/listings/polygon")
    fun searchListingsInPolygon(@Query("startIndex") startIndex: Int?,
                                @Query("pageSize") pageSize: Int?,
                                @Body listingPolygonCriteria: ListingPolygonCriteria?): Single<ListingResults>

    @GET("mobile/v21/listings/group")
    fun getListingGroup(@Query("listingNumbers") listingNumbers: List<String?>): Single<ListingSummariesResponse>

    /**
     * Unlike getListing, searchField is required here, and the result is a summary response rather
     * than a full ListingResponse.
     */
    @GET("mobile/v21/listings/{reference}/offPortal")
    fun getOffPortalListing(@Path("reference") reference: String, @Query("searchField") searchField: ListingSearchField): Single<ListingSummaryResponse>
}
