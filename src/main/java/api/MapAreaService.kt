/*
 * Resolves map areas through Retrofit. The calls return the list of zoom levels, the areas around
 * a point at a zoom level, and areas looked up by id and type. The id-and-type lookup works for
 * one area or for a batch, with or without a zoom level.
 */
package api

import com.seltazo.core.restservice.model.AreaInformationRequest
import com.seltazo.core.restservice.model.AreaInformationResponse
import com.seltazo.core.restservice.model.AreaType
import com.seltazo.core.restservice.model.MultipleAreaInformationResponse
import com.seltazo.core.restservice.model.ZoomLevel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MapAreaService {

    @GET("mobile/v21/maps/zoom-levels")
    fun getZoomLevels(): Single<List<ZoomLevel>>

    /**
     * All three values are nullable, and a null latitude or longitude is omitted from the query
     * rather than sent as zero.
     */
    @GET("mobile/v21/maps/point-zoom-to-area")
    fun getAreasByPoint(@Query("latitude") latitude: Double?, @Query("longitude") longitude: Double?, @Query("zoomLevel") zoomLevel: Double?): Single<MultipleAreaInformationResponse>

    /**
     * The whole list goes in one request body, so several areas resolve in a single call.
     * getAreasByIds does the same without a zoom level.
     */
    @POST("mobile/v21/maps/multiple-ids-types-to-areas-by-zoom")
    fun getAreasByZoom(@Query("zoomLevel") zoomLevel: Double?, @Body areaInformationRequest: List<AreaInformationRequest>): Single<MultipleAreaInformationResponse>

    @POST("mobile/v21/maps/multiple-ids-types-to-areas")
    fun getAreasByIds(@Body areaInformationRequest: List<AreaInformationRequest>): Single<MultipleAreaInformationResponse>

    /**
     * Looks up a single area. areaType is required, while a null areaId is dropped from the query.
     */
    @GET("mobile/v21/maps/id-type-to-area")
    fun getAreaByIdAndType(@Query("areaId") areaId: Int?, @Query("areaType") areaType: AreaType): Single<AreaInformationResponse>
}
