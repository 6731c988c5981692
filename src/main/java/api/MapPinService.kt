/*
 * Fetches map pins through Retrofit. Listing pins and development pins are fetched for the polygon
 * criteria in the body, together with a zoom level and limits on items and locations. A details
 * call takes listing numbers and development ids together.
 */
package api

import com.seltazo.core.restservice.model.DevelopmentMapPinResult
import com.seltazo.core.restservice.model.DevelopmentPolygonCriteria
import com.seltazo.core.restservice.model.ListingMapPinResult
import com.seltazo.core.restservice.model.ListingPolygonCriteria
import com.seltazo.core.restservice.model.MapPinsResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MapPinService {

    /**
     * zoomLevel is a Float here, whereas MapAreaService uses Double. maxItems, maxLocations and
     * includeRegion drop out of the query when null.
     */
    @POST("mobile/v21/map-pins/listings")
    fun getListingMapPins(@Query("zoomLevel") zoomLevel: Float?,
                          @Query("maxItems") maxItems: Int?,
                          @Query("maxLocations") maxLocations: Int?,
                          @Query("includeRegion") includeRegion: Boolean?,
                          @Body polygonCriteria: ListingPolygonCriteria?): Single<ListingMapPinResult?>

    /**
     * Mirrors getListingMapPins but takes development polygon criteria and returns development
     * pins.
     */
    @POST("mobile/v21/map-pins/developments")
    fun getDevelopmentMapPins(@Query("zoomLevel") zoomLevel: Float?,
                              @Query("maxItems") maxItems: Int?,
                              @Query("maxLocations") maxLocations: Int?,
                              @Query("includeRegion") includeRegion: Boolean?,
                              @Body developmentPolygonCriteria: DevelopmentPolygonCriteria?): Single<DevelopmentMapPinResult?>

    /**
     * Both lists become repeated query parameters in one GET, so listings and developments are
     * fetched together. An empty list adds no parameters.
     */
    @GET("mobile/v21/map-pins/details")
    fun getMapPinDetails(@Query("listingNumbers") listingNumbers: List<String?>, @Query("developmentIds") developmentIds: List<Int?>): Single<MapPinsResponse?>
}
