package api

import com.seltazo.core.restservice.model.AreaSuggestionsWithCountResponse
import com.seltazo.core.restservice.model.DevelopmentAndAreaSuggestionsResponse
import com.seltazo.core.restservice.model.ListingCriteria

interface SuggestedAreaService {

    /**
     * searchText forms a path segment, so it sits inside the URL path rather than in a query key.
     */
    @ih.o_2("mobile/v21/suggested-areas/{searchText}/listings")
    fun getListingSuggestions(@ih.s_2("searchText") searchText: String, @ih.a_2 listingCriteria: ListingCriteria?): fe.p_2<AreaSuggestionsWithCountResponse>

    @ih.f_2("mobile/v21/suggested-areas/{searchText}/developments")
    fun getDevelopmentSuggestions(@ih.s_2("searchText") searchText: String, @ih.t_2("withListings") withListings: Boolean?): fe.p_2<DevelopmentAndAreaSuggestionsResponse>
}
