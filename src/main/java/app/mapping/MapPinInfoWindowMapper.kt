/*
 * Turns a MapPinsResponse into a search result for the pin's info window. toSearchResult looks
 * only at the first pin to choose the result. A listing pin becomes a ListingSearchResult, built
 * by createListingResult with the constructor's searchType. Any other pin becomes a
 * DevelopmentSearchResult, built by the companion function. When the response holds several pins,
 * their listing numbers travel with the listing result, and analytics go through
 * GoogleAnalyticsMapper when present.
 */
package app.mapping

import com.seltazo.core.models.Measurement
import com.seltazo.core.models.Price
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.development.DevelopmentPriceHelper
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.DevelopmentSearchResult
import com.seltazo.core.models.searchResults.ListingSearchResult
import com.seltazo.core.restservice.model.GoogleAnalyticsV4
import com.seltazo.core.restservice.model.MapPinDetail
import com.seltazo.core.restservice.model.MapPinDetailType
import com.seltazo.core.restservice.model.MapPinsResponse
import ke.ThrowingFunction

/**
 * Maps MapPin result types to DevelopmentSearchResult and ListingSearchResult.
 */
class MapPinInfoWindowMapper(private val searchType: Int) : ThrowingFunction<Any, Any> {

    /**
     * Takes a map pin details response and converts it to a search result.
     * This can be either a ListingSearchResult (for single & multiple listings) or a DevelopmentSearchResult.
     *
     * @param mapInfoWindowDetails map pins response.
     * @return search result
     */
    fun toSearchResult(mapInfoWindowDetails: MapPinsResponse): BaseSearchResult {
        var listingNumbers: ArrayList<String>? = null
        // Listing numbers are gathered only when there is more than one pin, so a single pin
        // leaves them null. For three pins, the list holds all three numbers, including the first
        // pin's, and any pin with a null listingNumber throws.
        if (mapInfoWindowDetails.pins!!.size > 1) {
            listingNumbers = ArrayList()
            for (pin in mapInfoWindowDetails.pins!!) {
                listingNumbers.add(pin.listingNumber!!)
            }
        }

        // The first pin alone decides the result type and supplies its fields; an empty pins list
        // throws IndexOutOfBoundsException here.
        val mapPinDetail = mapInfoWindowDetails.pins!![0]

        // Any type other than Listing, including null, takes the development path.
        return if (MapPinDetailType.Listing == mapPinDetail.mapPinDetailType) createListingResult(mapPinDetail, listingNumbers, mapInfoWindowDetails.googleAnalytics)
        else toDevelopmentSearchResult(mapPinDetail, mapInfoWindowDetails.googleAnalytics)

    }

    private fun createListingResult(detail: MapPinDetail, listingNumbers: ArrayList<String>?, responseGoogleAnalytics: GoogleAnalyticsV4?): ListingSearchResult {
        // The listing type comes from searchType via SearchCriteria.searchTypeToListingType.
        // bedrooms, bathrooms, suburbId and propertySize must be non-null, and bedrooms and
        // bathrooms become Float.
        return ListingSearchResult(detail.listingNumber!!, SearchCriteria.searchTypeToListingType(searchType), null, 0,
                detail.priceDescription, false, detail.thumbnailUrl, null, detail.bedrooms!!.toFloat(),
                detail.bathrooms!!.toFloat(), null, detail.suburbName, detail.suburbId!!, null, listingNumbers, 0, 0,
                false, false, Measurement(detail.propertySize!!, detail.unit, 1), null, null, null, null, 1, "", null,
                0, false, responseGoogleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) })
    }

    override fun apply(o: Any): Any {
        return toSearchResult(o as MapPinsResponse)
    }

    companion object {
        fun toDevelopmentSearchResult(developmentInfoWindowDetailResult: MapPinDetail, googleAnalytics: GoogleAnalyticsV4?): DevelopmentSearchResult {
            // Both price descriptions are required, and each Price pairs the value parsed by
            // DevelopmentPriceHelper.parseCurrency with the original text.
            return DevelopmentSearchResult(
                    developmentInfoWindowDetailResult.developmentId!!,
                    developmentInfoWindowDetailResult.description, developmentInfoWindowDetailResult.thumbnailUrl,
                    0, 0, 0, 0,
                    Price(DevelopmentPriceHelper.parseCurrency(developmentInfoWindowDetailResult.priceFromDescription!!),
                            developmentInfoWindowDetailResult.priceFromDescription!!),
                    Price(DevelopmentPriceHelper.parseCurrency(developmentInfoWindowDetailResult.priceToDescription!!),
                            developmentInfoWindowDetailResult.priceToDescription!!),
                    null, null, null,
                    developmentInfoWindowDetailResult.suburbName, null, null, null, 0, "", "",
                    googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) })
        }
    }
}
