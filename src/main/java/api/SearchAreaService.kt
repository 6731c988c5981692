/*
 * Declares the Retrofit calls for search areas. They cover free-text search, lookup by lists of
 * region ids, lookup of one area by id with listing criteria, and search within a polygon at a
 * zoom level. Every call answers with a SearchAreasResponse.
 */
package api

import com.seltazo.core.restservice.model.ListingCriteria
import com.seltazo.core.restservice.model.ListingPolygonCriteria
import com.seltazo.core.restservice.model.SearchAreasResponse
import com.seltazo.core.restservice.model.SuggestionType
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SearchAreaService {

    /**
     * searchText is required, while withListings is omitted when null.
     */
    @GET("mobile/v21/search-areas")
    fun searchAreas(@Query("searchText") searchText: String,
                    @Query("withListings") withListings: Boolean?): Single<SearchAreasResponse>

    /**
     * Each list is nullable, and a null list adds no parameter. Each element becomes a repeated
     * query value, so any mix of suburb, city, country, province and alias ids can go in one call.
     */
    @GET("mobile/v21/search-areas/region")
    fun searchAreasByRegion(@Query("suburbIds") suburbIds: List<Int?>?,
                            @Query("cityIds") cityIds: List<Int?>?,
                            @Query("countryIds") countryIds: List<Int?>?,
                            @Query("provinceIds") provinceIds: List<Int?>?,
                            @Query("aliasIds") aliasIds: List<Int?>?): Single<SearchAreasResponse>

    @POST("mobile/v21/search-areas/{areaId}")
    fun getSearchAreaById(@Path("areaId") areaId: Int,
                          @Query("type") suggestionType: SuggestionType?,
                          @Body listingCriteria: ListingCriteria?): Single<SearchAreasResponse>

    /**
     * zoomLevel is a Float, as in MapPinService, and the polygon comes in the body.
     */
    @POST("mobile/v21/search-areas/polygon")
    fun searchAreasInPolygon(@Query("zoomLevel") zoomLevel: Float?, @Body listingPolygonCriteria: ListingPolygonCriteria?): Single<SearchAreasResponse>
}
