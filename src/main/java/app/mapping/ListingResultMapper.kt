package app.mapping

import app.util.ColourConverter
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.searchResults.BoostedListingSearchResult
import com.seltazo.core.models.searchResults.EnhancedListingSearchResult
import com.seltazo.core.models.searchResults.FeaturedListingSearchResult
import com.seltazo.core.models.searchResults.ListingSearchResult
import com.seltazo.core.restservice.model.ListingSummary
import com.seltazo.core.restservice.model.TileType

/**
 * Maps ListingSummary service models to the four search result tile types. Every mapper
 * dereferences listingNumber, sizeType and agencyBrandingLogoType with !!, so a summary missing
 * any of them throws NullPointerException and aborts the whole list being mapped.
 */
abstract class ListingResultMapper {

    /**
     * Only reached from toSearchResults when newFeaturedListingAgencyBranding is non-null, which
     * is what keeps the repeated !! on the branding object from throwing.
     */
    private fun createBoostedResult(
        listingSummary: ListingSummary,
        isFromPromotedRequest: Boolean
    ): BoostedListingSearchResult {
        // Resolved once and reused for both propertyTypeId and badge mapping, so the two always
        // come from the same lookup.
        val propertyTypeIdV1 = PropertyType.getFromId(listingSummary.propertyTypeId)
        // When hasGroupedDuplicates is true, duplicateGroupDetails and its listingNumbers must
        // both be non-null. The numbers are copied into a new ArrayList so the result does not
        // share the summary's list. When it is false, all three duplicate fields are null. A
        // missing agent name or agent logo URL becomes an empty string rather than null.
        val boostedListing = BoostedListingSearchResult(
            listingNumber = listingSummary.listingNumber!!,
            listingTypeId = ContactResultConverter.toListingTypeId(listingSummary.listingType),
            propertyTypeId = propertyTypeIdV1,
            statusId = ContactResultConverter.toStatusId(
                listingSummary.status.value,
                listingSummary.onShow,
                listingSummary.repossessed,
                listingSummary.auction
            ),
            displayPrice = listingSummary.displayPrice,
            isPrivateListing = listingSummary.isPrivateListing,
            midSizeImageUrl = listingSummary.midSizeImageUrl,
            agencyBrandingLogoUrl = listingSummary.agencyBrandingLogoUrl,
            bedrooms = listingSummary.bedrooms,
            bathrooms = listingSummary.bathrooms,
            garages = listingSummary.garages,
            suburbName = listingSummary.suburbName,
            suburbId = listingSummary.suburbId,
            streetAddress = listingSummary.streetAddress,
            duplicateListingNumbers = if (listingSummary.hasGroupedDuplicates) ArrayList(
                listingSummary.duplicateGroupDetails!!.listingNumbers!!
            ) else null,
            duplicateAgencyCount = if (listingSummary.hasGroupedDuplicates) listingSummary.duplicateGroupDetails!!.agencyCount else null,
            groupId = if (listingSummary.hasGroupedDuplicates) listingSummary.duplicateGroupDetails!!.groupId else null,
            measurement = ListingModelMapper.toMeasurement(
                listingSummary.propertySize,
                listingSummary.sizeType!!.value // TODO: Why are sizeType and propertySize different objects
            ),
            coordinates = ListingModelMapper.toCoordinates(listingSummary.geographicLocation),
            cityName = listingSummary.cityName,
            bannersModel = ListingModelMapper.toBannersModel(listingSummary.banners),
            badgesModel = ListingModelMapper.toBadgesModel(listingSummary.badges, propertyTypeIdV1),
            agencyLogoImages = listingSummary.newFeaturedListingAgencyBranding!!.thumbImageUrls,
            logoTypeId = ContactResultConverter.toLogoTypeId(listingSummary.agencyBrandingLogoType!!.value),
            rentalTermDescription = listingSummary.rentalTermDescription,
            backgroundColourId = ColourConverter.toColour(listingSummary.newFeaturedListingAgencyBranding!!.backgroundColourRGB),
            numberOfParkingSpaces = listingSummary.parkingSpaces,
            agentName = listingSummary.newFeaturedListingAgencyBranding!!.agentName ?: "",
            textCollorRGB = listingSummary.newFeaturedListingAgencyBranding!!.textColourRGB,
            agentLogoUrl = listingSummary.newFeaturedListingAgencyBranding!!.agentLogoUrl ?: "",
            promotedListingId = listingSummary.promotedListingId,
            isFromPromotedRequest = isFromPromotedRequest
        )

        // Runs after construction so the description is set on a fully populated result. Each
        // create method does this before returning, so no caller receives a result without it.
        boostedListing.setListingDescription()
        return boostedListing
    }

    /**
     * Unlike the branded mappers, this never reads newFeaturedListingAgencyBranding, so it accepts
     * unbranded summaries.
     */
    private fun createEnhancedResult(
        listingSummary: ListingSummary,
        isFromPromotedRequest: Boolean
    ): EnhancedListingSearchResult {
        val propertyTypeIdV1 = PropertyType.getFromId(listingSummary.propertyTypeId)
        val enhancedListing = EnhancedListingSearchResult(
            listingNumber = listingSummary.listingNumber!!,
            listingTypeId = ContactResultConverter.toListingTypeId(listingSummary.listingType),
            propertyTypeId = propertyTypeIdV1,
            statusId = ContactResultConverter.toStatusId(
                listingSummary.status.value,
                listingSummary.onShow,
                listingSummary.repossessed,
                listingSummary.auction
            ),
            displayPrice = listingSummary.displayPrice,
            isPrivateListing = listingSummary.isPrivateListing,
            midSizeImageUrl = listingSummary.midSizeImageUrl,
            agencyBrandingLogoUrl = listingSummary.agencyBrandingLogoUrl,
            bedrooms = listingSummary.bedrooms,
            bathrooms = listingSummary.bathrooms,
            garages = listingSummary.garages,
            suburbName = listingSummary.suburbName,
            suburbId = listingSummary.suburbId,
            streetAddress = listingSummary.streetAddress,
            duplicateListingNumbers = if (listingSummary.hasGroupedDuplicates) ArrayList(
                listingSummary.duplicateGroupDetails!!.listingNumbers!!
            ) else null,
            duplicateAgencyCount = if (listingSummary.hasGroupedDuplicates) listingSummary.duplicateGroupDetails!!.agencyCount else null,
            groupId = if (listingSummary.hasGroupedDuplicates) listingSummary.duplicateGroupDetails!!.groupId else null,
            measurement = ListingModelMapper.toMeasurement(
                listingSummary.propertySize,
                listingSummary.sizeType!!.value // TODO: Why are sizeType and propertySize different objects
            ),
            coordinates = ListingModelMapper.toCoordinates(listingSummary.geographicLocation),
            cityName = listingSummary.cityName,
            bannersModel = ListingModelMapper.toBannersModel(listingSummary.banners),
            badgesModel = ListingModelMapper.toBadgesModel(listingSummary.badges, propertyTypeIdV1),
            logoTypeId = ContactResultConverter.toLogoTypeId(listingSummary.agencyBrandingLogoType!!.value),
            rentalTermDescription = listingSummary.rentalTermDescription,
            numberOfParkingSpaces = listingSummary.parkingSpaces,
            promotedListingId = listingSummary.promotedListingId,
            isFromPromotedRequest = isFromPromotedRequest
        )

        enhancedListing.setListingDescription()
        return enhancedListing
    }

    /**
     * Same branding precondition as createBoostedResult. Here both the background and text colours
     * go through ColourConverter.
     */
    private fun createFeaturedResult(
        listingSummary: ListingSummary,
        isFromPromotedRequest: Boolean
    ): FeaturedListingSearchResult {
        val propertyTypeIdV1 = PropertyType.getFromId(listingSummary.propertyTypeId)
        val featuredListing = FeaturedListingSearchResult(
            listingNumber = listingSummary.listingNumber!!,
            listingTypeId = ContactResultConverter.toListingTypeId(listingSummary.listingType),
            propertyTypeId = propertyTypeIdV1,
            statusId = ContactResultConverter.toStatusId(
                listingSummary.status.value,
                listingSummary.onShow,
                listingSummary.repossessed,
                listingSummary.auction
            ),
            displayPrice = listingSummary.displayPrice,
            isPrivateListing = listingSummary.isPrivateListing,
            midSizeImageUrl = listingSummary.midSizeImageUrl,
            agencyBrandingLogoUrl = listingSummary.agencyBrandingLogoUrl,
            bedrooms = listingSummary.bedrooms,
            bathrooms = listingSummary.bathrooms,
            garages = listingSummary.garages,
            suburbName = listingSummary.suburbName,
            suburbId = listingSummary.suburbId,
            streetAddress = listingSummary.streetAddress,
            duplicateListingNumbers = if (listingSummary.hasGroupedDuplicates) ArrayList(
                listingSummary.duplicateGroupDetails!!.listingNumbers!!
            ) else null,
            duplicateAgencyCount = if (listingSummary.hasGroupedDuplicates) listingSummary.duplicateGroupDetails!!.agencyCount else null,
            groupId = if (listingSummary.hasGroupedDuplicates) listingSummary.duplicateGroupDetails!!.groupId else null,
            backgroundColourId = ColourConverter.toColour(listingSummary.newFeaturedListingAgencyBranding!!.backgroundColourRGB),
            textColourId = ColourConverter.toColour(listingSummary.newFeaturedListingAgencyBranding!!.textColourRGB),
            measurement = ListingModelMapper.toMeasurement(
                listingSummary.propertySize,
                listingSummary.sizeType!!.value // TODO: Why are sizeType and propertySize different objects
            ),
            coordinates = ListingModelMapper.toCoordinates(listingSummary.geographicLocation),
            cityName = listingSummary.cityName,
            bannersModel = ListingModelMapper.toBannersModel(listingSummary.banners),
            badgesModel = ListingModelMapper.toBadgesModel(listingSummary.badges, propertyTypeIdV1),
            agencyLogoImages = listingSummary.newFeaturedListingAgencyBranding!!.thumbImageUrls,
            logoTypeId = ContactResultConverter.toLogoTypeId(listingSummary.agencyBrandingLogoType!!.value),
            rentalTermDescription = listingSummary.rentalTermDescription,
            numberOfParkingSpaces = listingSummary.parkingSpaces,
            promotedListingId = listingSummary.promotedListingId,
            isFromPromotedRequest = isFromPromotedRequest
        )

        featuredListing.setListingDescription()
        return featuredListing
    }

    /**
     * Public, unlike the other mappers, so it can be used outside toSearchResults.
     * isFromPromotedRequest and isManuallyCaptured are always false here, and isOffPortal is
     * copied only for this result type.
     */
    fun createStandardResult(
        serviceType: ListingSummary
    ): ListingSearchResult {
        val propertyTypeIdV1 = PropertyType.getFromId(serviceType.propertyTypeId)
        val standardListing = ListingSearchResult(
            listingNumber = serviceType.listingNumber!!,
            listingTypeId = ContactResultConverter.toListingTypeId(serviceType.listingType),
            propertyTypeId = propertyTypeIdV1,
            statusId = ContactResultConverter.toStatusId(
                serviceType.status.value,
                serviceType.onShow,
                serviceType.repossessed,
                serviceType.auction
            ),
            displayPrice = serviceType.displayPrice,
            isPrivateListing = serviceType.isPrivateListing,
            midSizeImageUrl = serviceType.midSizeImageUrl,
            agencyBrandingLogoUrl = serviceType.agencyBrandingLogoUrl,
            bedrooms = serviceType.bedrooms,
            bathrooms = serviceType.bathrooms,
            garages = serviceType.garages,
            suburbName = serviceType.suburbName,
            suburbId = serviceType.suburbId,
            streetAddress = serviceType.streetAddress,
            duplicateListingNumbers = if (serviceType.hasGroupedDuplicates) ArrayList(
                serviceType.duplicateGroupDetails!!.listingNumbers!!
            ) else null,
            duplicateAgencyCount = if (serviceType.hasGroupedDuplicates) serviceType.duplicateGroupDetails!!.agencyCount else null,
            groupId = if (serviceType.hasGroupedDuplicates) serviceType.duplicateGroupDetails!!.groupId else null,
            isOffPortal = serviceType.isOffPortal,
            isManuallyCaptured = false,
            measurement = ListingModelMapper.toMeasurement(
                serviceType.propertySize,
                serviceType.sizeType!!.value // TODO: Why are sizeType and propertySize different objects
            ),
            coordinates = ListingModelMapper.toCoordinates(serviceType.geographicLocation),
            cityName = serviceType.cityName,
            bannersModel = ListingModelMapper.toBannersModel(serviceType.banners),
            badgesModel = ListingModelMapper.toBadgesModel(serviceType.badges, propertyTypeIdV1),
            logoTypeId = ContactResultConverter.toLogoTypeId(serviceType.agencyBrandingLogoType!!.value),
            rentalTermDescription = serviceType.rentalTermDescription,
            numberOfParkingSpaces = serviceType.parkingSpaces,
            promotedListingId = serviceType.promotedListingId,
            isFromPromotedRequest = false
        )

        standardListing.setListingDescription()
        return standardListing
    }

    // Unbranded listings become enhanced or standard results; branded ones become boosted or featured results.
    protected fun toSearchResults(
        listingSummaries: List<ListingSummary>,
        isFromPromotedRequest: Boolean
    ): List<Any> {
        // Produces exactly one result per summary, in input order, and an empty input gives an
        // empty list. The elements are of different result classes, so callers must type-check
        // each one.
        return mutableListOf<Any>().apply {
            for (item in listingSummaries) {
                // Branding presence decides first, and tileType only chooses within that group. A
                // branded summary with any tileType other than Boosted becomes featured, and an
                // unbranded one with any tileType other than Enhanced becomes standard.
                val enhResult = when (item.newFeaturedListingAgencyBranding == null)
                {
                    true ->  {
                        if(item.tileType == TileType.Enhanced) {
                            createEnhancedResult(item, isFromPromotedRequest)
                        }else {
                            // The promoted-request flag is not passed here, so a standard result
                            // built from a promoted request still reports false.
                            createStandardResult(item)
                        }
                    }
                    else -> {
                        if(item.tileType == TileType.Boosted) {
                            createBoostedResult(item, isFromPromotedRequest)
                        }else {
                            createFeaturedResult(item, isFromPromotedRequest)
                        }
                    }
                }

                add(enhResult)
            }
        }
    }
}
