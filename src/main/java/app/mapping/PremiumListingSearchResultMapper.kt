/*
 * Maps a PremiumListingSummary into a PremiumListingSearchResult in a single pass. Each value is
 * read directly or converted through PropertyType, ContactResultConverter, ColourConverter or
 * ModelConverter. The values are passed positionally to the constructor together with the featured
 * flag given at construction. setListingDescription is then called on the new listing before it is
 * returned.
 */
package app.mapping

import app.util.ColourConverter
import ke.ThrowingFunction
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.searchResults.PremiumListingSearchResult
import com.seltazo.core.restservice.model.PremiumListingSummary

class PremiumListingSearchResultMapper(private val featured: Boolean) :
	ThrowingFunction<PremiumListingSummary, PremiumListingSearchResult> {

	override fun apply(premiumListingSummary: PremiumListingSummary): PremiumListingSearchResult {
		return map(premiumListingSummary)
	}

	fun map(premiumListingSummary: PremiumListingSummary): PremiumListingSearchResult {
		// shownStatusId holds the PropertyType looked up from propertyTypeId and is reused below
		// when building the badges.
		val shownStatusId =
			PropertyType.getFromId(premiumListingSummary.propertyTypeId)
		val listingNumber = premiumListingSummary.listingNumber!!
		val listingTypeId = ContactResultConverter.toListingTypeId(premiumListingSummary.listingType)
		val statusId = ContactResultConverter.toStatusId(
			premiumListingSummary.status.value, premiumListingSummary.onShow,
			premiumListingSummary.repossessed, premiumListingSummary.auction
		)
		val numericPrice = premiumListingSummary.displayPrice
		val privateListing = premiumListingSummary.isPrivateListing
		val imagePath = premiumListingSummary.midSizeImageUrl
		val brandingPath = premiumListingSummary.agencyBrandingLogoUrl
		val listingBedrooms = premiumListingSummary.bedrooms
		val listingBathrooms = premiumListingSummary.bathrooms
		val listingGarages = premiumListingSummary.garages
		val address = premiumListingSummary.suburbName
		val suburbId = premiumListingSummary.suburbId
		val unitNumberAndStreetName = premiumListingSummary.streetAddress
		// The duplicate fields are read only when hasGroupedDuplicates is set, and then
		// duplicateGroupDetails must be present or !! throws. A null or empty listingNumbers gives
		// null rather than an empty list.
		val duplicates = if (premiumListingSummary.hasGroupedDuplicates) {
			val listingNumbers = premiumListingSummary.duplicateGroupDetails!!.listingNumbers
			if (!listingNumbers.isNullOrEmpty()) ArrayList(
				listingNumbers
			) else null
		} else null
		val agencyCount =
			if (premiumListingSummary.hasGroupedDuplicates) premiumListingSummary.duplicateGroupDetails!!.agencyCount else null
		val groupId =
			if (premiumListingSummary.hasGroupedDuplicates) premiumListingSummary.duplicateGroupDetails!!.groupId else null
		val backgroundColor =
			ColourConverter.toColourInt(premiumListingSummary.backgroundColourRGB)
		val overlayColor = ColourConverter.toColourInt(premiumListingSummary.overlayColourRGB)
		// sizeType is required; a listing without it throws here.
		val size =
			ModelConverter.toMeasurement(
				premiumListingSummary.propertySize,
				premiumListingSummary.sizeType!!.value
			)
		val listingCoordinates =
			ModelConverter.toCoordinates(premiumListingSummary.geographicLocation)
		val cityName = premiumListingSummary.cityName
		val statusImages = ModelConverter.toBannersModel(premiumListingSummary.banners)
		val badges = ModelConverter.toBadgesModel(premiumListingSummary.badges, shownStatusId)
		// agencyBrandingLogoType is required; its value is converted to an id by
		// ContactResultConverter.
		val brandingBackgroundColor =
			ContactResultConverter.toPromotedLogoTypeId(premiumListingSummary.agencyBrandingLogoType!!.value)
		val rentalTerm = premiumListingSummary.rentalTermDescription
		val parkingSpaces = premiumListingSummary.parkingSpaces
		val pLID = premiumListingSummary.promotedListingId
		val listing =
			PremiumListingSearchResult(listingNumber, listingTypeId, shownStatusId,   statusId, numericPrice,
				privateListing, imagePath,brandingPath, listingBedrooms, listingBathrooms, listingGarages,
				address, suburbId, unitNumberAndStreetName,duplicates,agencyCount,
				groupId,backgroundColor, overlayColor,size,listingCoordinates,
				cityName,statusImages,badges,
				brandingBackgroundColor,rentalTerm,parkingSpaces,pLID,featured, null
			)
		// This runs on every listing after construction, so the description is set before the
		// listing leaves map.
		listing.setListingDescription()
		return listing
	}
}
