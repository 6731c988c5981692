/*
 * Turns a MapPinsResponse into info-window detail models for the map, picking the model for each
 * pin by its detail type and keeping response order. Listing pins become
 * ListingMapInfoWindowDetail and development pins become DevelopmentMapInfoWindowDetail. The list
 * is typed Any? so both kinds can share it, and the converted analytics is attached.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.analytics.ResponseWithGoogleAnalytics
import com.seltazo.core.models.map.DevelopmentMapInfoWindowDetail
import com.seltazo.core.models.map.ListingMapInfoWindowDetail
import com.seltazo.core.restservice.model.MapPinDetail
import com.seltazo.core.restservice.model.MapPinDetailType
import com.seltazo.core.restservice.model.MapPinsResponse

class MapPinsMapper : ThrowingFunction<Any, Any> {
    override fun apply(o: Any): ResponseWithGoogleAnalytics<List<Any?>> {
        return mapPins(o as MapPinsResponse)
    }

    fun mapPins(mapInfoWindowDetails: MapPinsResponse): ResponseWithGoogleAnalytics<List<Any?>> {
        val mapInfoWindowDetailItems = mutableListOf<Any?>()
        // A null pins list yields an empty list.
        mapInfoWindowDetails.pins?.let {
            for(pin in it) {
                // Pins whose type is neither Listing nor Development, including a null type, are
                // skipped without error.
                if(MapPinDetailType.Listing == pin.mapPinDetailType) mapInfoWindowDetailItems.add(mapListing(pin))
                else if(MapPinDetailType.Development == pin.mapPinDetailType)mapInfoWindowDetailItems.add(
                    mapDevelopment(pin))
            }
        }

        return ResponseWithGoogleAnalytics(mapInfoWindowDetailItems, mapInfoWindowDetails.googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) })
    }

    /**
     * Requires a development id, and the remaining fields are copied as nullable.
     */
    private fun mapDevelopment(mapPinDetail: MapPinDetail): DevelopmentMapInfoWindowDetail {
        return DevelopmentMapInfoWindowDetail(
            mapPinDetail.developmentId!!,
            mapPinDetail.thumbnailUrl,
            mapPinDetail.description,
            mapPinDetail.priceFromDescription,
            mapPinDetail.priceToDescription,
            mapPinDetail.suburbName,
            mapPinDetail.suburbId
        )
    }

    /**
     * Throws if bedrooms, bathrooms, property size or suburb id is null, while the listing number,
     * descriptions and unit may be null.
     */
    private fun mapListing(mapPinDetail: MapPinDetail): ListingMapInfoWindowDetail {
        return ListingMapInfoWindowDetail(
            mapPinDetail.listingNumber,
            mapPinDetail.priceDescription,
            mapPinDetail.rentalTermDescription,
            mapPinDetail.bedrooms!!,
            mapPinDetail.bathrooms!!,
            mapPinDetail.propertySize!!,
            mapPinDetail.suburbName,
            mapPinDetail.thumbnailUrl,
            mapPinDetail.suburbId!!,
            mapPinDetail.unit)
    }
}
