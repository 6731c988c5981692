/*
 * Fetches suggestions for a search text through Retrofit: listing suggestions with counts for
 * given criteria, and combined development and area suggestions.
 */
package api

import com.seltazo.core.restservice.model.AreaSuggestionsWithCountResponse
import com.seltazo.core.restservice.model.DevelopmentAndAreaSuggestionsResponse
import com.seltazo.core.restservice.model.ListingCriteria
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SuggestedAreaService {

    /**
     * The search text sits in the URL path, so Retrofit percent-encodes it. A slash or space in
     * the text is encoded rather than splitting the path.
     */
    @POST("mobile/v21/suggested-areas/{searchText}/listings")
    fun getListingSuggestions(@Path("searchText") searchText: String, @Body listingCriteria: ListingCriteria?): Single<AreaSuggestionsWithCountResponse>

    /**
     * Also puts the text in the path, but sends withListings as a query value instead of a
     * criteria body.
     */
    @GET("mobile/v21/suggested-areas/{searchText}/developments")
    fun getDevelopmentSuggestions(@Path("searchText") searchText: String, @Query("withListings") withListings: Boolean?): Single<DevelopmentAndAreaSuggestionsResponse>
}
