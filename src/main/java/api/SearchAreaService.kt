package api

import com.seltazo.core.restservice.model.ListingCriteria
import com.seltazo.core.restservice.model.ListingPolygonCriteria
import com.seltazo.core.restservice.model.SearchAreasResponse
import com.seltazo.core.restservice.model.SuggestionType

interface SearchAreaService {

    /**
     * searchText is a query key here, while the suggestion endpoints put it in the path.
     */
    @ih.f_2("mobile/v21/search-areas")
    fun searchAreas(@ih.t_2("searchText") searchText: String,
                    @ih.t_2("withListings") withListings: Boolean?): fe.p_2<SearchAreasResponse>

    /**
     * Sends five id lists together, each under its own key.
     */
    @ih.f_2("mobile/v21/search-areas/region")
    fun searchAreasByRegion(@ih.t_2("suburbIds") suburbIds: List<Int?>,
                            @ih.t_2("cityIds") cityIds: List<Int?>,
                            @ih.t_2("countryIds") countryIds: List<Int?>,
                            @ih.t_2("provinceIds") provinceIds: List<Int?>,
                            @ih.t_2("aliasIds") aliasIds: List<Int?>): fe.p_2<SearchAreasResponse>

    /**
     * Reads areaId in the path together with the SuggestionType sent as type.
     */
    @ih.o_2("mobile/v21/search-areas/{areaId}")
    fun getSearchAreaById(@ih.s_2("areaId") areaId: Int,
                          @ih.t_2("type") suggestionType: SuggestionType,
                          @ih.a_2 listingCriteria: ListingCriteria?): fe.p_2<SearchAreasResponse>

    @ih.o_2("mobile/v21/search-areas/polygon")
    fun searchAreasInPolygon(@ih.t_2("zoomLevel") zoomLevel: Float?, @ih.a_2 listingPolygonCriteria: ListingPolygonCriteria?): fe.p_2<SearchAreasResponse>
}
