package api

import com.seltazo.core.restservice.model.AreaInformationRequest
import com.seltazo.core.restservice.model.AreaInformationResponse
import com.seltazo.core.restservice.model.AreaType
import com.seltazo.core.restservice.model.MultipleAreaInformationResponse
import com.seltazo.core.restservice.model.ZoomLevel

/**
 * zoomLevel is a Double here, while the map-pin and polygon area calls send a Float.
 */
interface MapAreaService {

    @ih.f_2("mobile/v21/maps/zoom-levels")
    fun getZoomLevels(): fe.p_2<List<ZoomLevel>>

    @ih.f_2("mobile/v21/maps/point-zoom-to-area")
    fun getAreasByPoint(@ih.t_2("latitude") latitude: Double?, @ih.t_2("longitude") longitude: Double?, @ih.t_2("zoomLevel") zoomLevel: Double?): fe.p_2<MultipleAreaInformationResponse>

    /**
     * Sends the request list in the body; zoom is the only query key.
     */
    @ih.o_2("mobile/v21/maps/multiple-ids-types-to-areas-by-zoom")
    fun getAreasByZoom(@ih.t_2("zoomLevel") zoomLevel: Double?, @ih.a_2 areaInformationRequest: List<AreaInformationRequest>): fe.p_2<MultipleAreaInformationResponse>

    @ih.o_2("mobile/v21/maps/multiple-ids-types-to-areas")
    fun getAreasByIds(@ih.a_2 areaInformationRequest: List<AreaInformationRequest>): fe.p_2<MultipleAreaInformationResponse>

    /**
     * Sends areaId with an AreaType, because an id alone does not pick out one area here.
     */
    @ih.f_2("mobile/v21/maps/id-type-to-area")
    fun getAreaByIdAndType(@ih.t_2("areaId") areaId: Int?, @ih.t_2("areaType") areaType: AreaType): fe.p_2<AreaInformationResponse>
}
