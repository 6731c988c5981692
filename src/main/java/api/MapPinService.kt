package api

import com.seltazo.core.restservice.model.DevelopmentMapPinResult
import com.seltazo.core.restservice.model.DevelopmentPolygonCriteria
import com.seltazo.core.restservice.model.ListingMapPinResult
import com.seltazo.core.restservice.model.ListingPolygonCriteria
import com.seltazo.core.restservice.model.MapPinsResponse

/**
 * The listing and development pin calls take the same four query keys and differ only in criteria
 * type. These calls declare nullable result types.
 */
interface MapPinService {

    @ih.o_2("mobile/v21/map-pins/listings")
    fun getListingMapPins(@ih.t_2("zoomLevel") zoomLevel: Float?,
                          @ih.t_2("maxItems") maxItems: Int?,
                          @ih.t_2("maxLocations") maxLocations: Int?,
                          @ih.t_2("includeRegion") includeRegion: Boolean?,
                          @ih.a_2 polygonCriteria: ListingPolygonCriteria?): fe.p_2<ListingMapPinResult?>

    @ih.o_2("mobile/v21/map-pins/developments")
    fun getDevelopmentMapPins(@ih.t_2("zoomLevel") zoomLevel: Float?,
                              @ih.t_2("maxItems") maxItems: Int?,
                              @ih.t_2("maxLocations") maxLocations: Int?,
                              @ih.t_2("includeRegion") includeRegion: Boolean?,
                              @ih.a_2 developmentPolygonCriteria: DevelopmentPolygonCriteria?): fe.p_2<DevelopmentMapPinResult?>

    /**
     * Takes two parallel lists, listing numbers and development ids, in one call.
     */
    @ih.f_2("mobile/v21/map-pins/details")
    fun getMapPinDetails(@ih.t_2("listingNumbers") listingNumbers: List<String?>, @ih.t_2("developmentIds") developmentIds: List<Int?>): fe.p_2<MapPinsResponse?>
}
