/*
 * Builds the model shown for a listing that is no longer available, using a
 * ListingSummaryResponse. It copies the summary's number, type, property type, price, image and
 * location fields and attaches optional analytics. apply casts its untyped input to
 * ListingSummaryResponse and throws ClassCastException on any other type.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.listing.ListingNotAvailable
import com.seltazo.core.restservice.model.ListingSummaryResponse

class ListingNotAvailableMapper : ThrowingFunction<Any, Any> {
    fun convertListingNotAvailable(listingSummaryResponse: ListingSummaryResponse): ListingNotAvailable {
        // The response must contain the summary, or the !! throws a NullPointerException.
        val listing = listingSummaryResponse.listings!!
        val listingNumber = listing.listingNumber
        val type = AreaTypeCodes.listingTypeCode(listing.listingType)
        // Type codes go through the same AreaTypeCodes and PropertyType lookups used for the full
        // listing, so both models agree.
        val prop = PropertyType.getFromId(listing.propertyTypeId)
        val displayPrice = listing.displayPrice
        val imagePath = listing.midSizeImageUrl
        val suburbName = listing.suburbName
        val cityName = listing.cityName
        val provinceName = listing.provinceName
        val suburbId = listing.suburbId
        val cityId = listing.cityId
        val provinceId = listing.provinceId
        val parkingSpaces = listing.parkingSpaces
        // Always passed as a new empty list; nothing in this mapper fills it.
        val similarListings = ArrayList<SearchArea>()
        // Null analytics in the response give null in the model.
        val googleAnalytics = listingSummaryResponse.googleAnalytics?.let {
            GoogleAnalyticsMapper().toGoogleAnalytics(it)
        }

        return ListingNotAvailable(
            listingNumber,
            type,
            prop,
            displayPrice,
            imagePath,
            suburbName,
            cityName,
            provinceName,
            suburbId,
            cityId,
            provinceId,
            parkingSpaces,
            similarListings,
            googleAnalytics
        )
    }

    override fun apply(t: Any): Any {
        return convertListingNotAvailable(t as ListingSummaryResponse)
    }
}
