/*
 * Turns REST-service listing summaries into search-result models of four kinds: standard,
 * enhanced, boosted and featured. toSearchResults walks the summaries in order and picks one
 * factory for each summary, first by whether agency branding is present and then by the tile type.
 * Each factory copies the shared listing fields and converts listing type, status, logo type,
 * size, coordinates, banners and badges through ContactResultConverter and ListingModelMapper. It
 * then calls setListingDescription on the built object before returning it. No state is kept
 * between calls, and the !! operators throw NullPointerException when a required field is missing.
 */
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
 * Holds no fields. createStandardResult is public and toSearchResults is protected, while the
 * boosted, enhanced and featured factories are private and reached only through toSearchResults.
 */
abstract class ListingResultMapper {

    /**
     * Builds a boosted result, the variant that carries agency branding. It requires
     * listingNumber, sizeType, agencyBrandingLogoType and newFeaturedListingAgencyBranding to be
     * non-null, and isFromPromotedRequest becomes isSponsored.
     */
    private fun createBoostedResult(
        listingSummary: ListingSummary,
        isFromPromotedRequest: Boolean
    ): BoostedListingSearchResult {
        // Resolved once so that propertyType and the badge mapping use the same value.
        val propertyTypeIdV1 = PropertyType.getFromId(listingSummary.propertyTypeId)
        // When hasGroupedDuplicates is true, duplicateGroupDetails and its listingNumbers must be
        // non-null, and the numbers are copied into a new ArrayList; when it is false, all three
        // group fields are null. Branding thumbnails go through toMutableList, so a null list
        // stays null and a present one becomes a new mutable list. A null agentName or
        // agentLogoUrl becomes an empty string, and the background colour passes through
        // ColourConverter while the text colour is handed over unconverted.
        val boostedListing = BoostedListingSearchResult(
            listingNumber = listingSummary.listingNumber!!,
            listingType = ContactResultConverter.toListingTypeId(listingSummary.listingType),
            propertyType = propertyTypeIdV1,
            status = ContactResultConverter.toStatusId(
                listingSummary.status.value,
                listingSummary.onShow,
                listingSummary.repossessed,
                listingSummary.auction
            ),
            price = listingSummary.displayPrice,
            isPrivateListing = listingSummary.isPrivateListing,
            thumbnailUrl = listingSummary.midSizeImageUrl,
            brandingImageUrl = listingSummary.agencyBrandingLogoUrl,
            bedrooms = listingSummary.bedrooms,
            bathrooms = listingSummary.bathrooms,
            garages = listingSummary.garages,
            suburbName = listingSummary.suburbName,
            suburbId = listingSummary.suburbId,
            streetAddress = listingSummary.streetAddress,
            listingNumbers = if (listingSummary.hasGroupedDuplicates) ArrayList(
                listingSummary.duplicateGroupDetails!!.listingNumbers!!
            ) else null,
            groupAgencyCount = if (listingSummary.hasGroupedDuplicates) listingSummary.duplicateGroupDetails!!.agencyCount else null,
            groupId = if (listingSummary.hasGroupedDuplicates) listingSummary.duplicateGroupDetails!!.groupId else null,
            size = ListingModelMapper.toMeasurement(
                listingSummary.propertySize,
                listingSummary.sizeType!!.value // TODO: Why are sizeType and propertySize different objects
            ),
            coordinates = ListingModelMapper.toCoordinates(listingSummary.geographicLocation),
            cityName = listingSummary.cityName,
            banners = ListingModelMapper.toBannersModel(listingSummary.banners),
            badges = ListingModelMapper.toBadgesModel(listingSummary.badges, propertyTypeIdV1),
            thumbs = listingSummary.newFeaturedListingAgencyBranding!!.thumbImageUrls?.toMutableList<String?>(),
            agencyLogoType = ContactResultConverter.toLogoTypeId(listingSummary.agencyBrandingLogoType!!.value),
            rentalTermDescription = listingSummary.rentalTermDescription,
            backColour = ColourConverter.toColour(listingSummary.newFeaturedListingAgencyBranding!!.backgroundColourRGB),
            parkingSpaces = listingSummary.parkingSpaces,
            boostedAgentName = listingSummary.newFeaturedListingAgencyBranding!!.agentName ?: "",
            agentLogoTextColor = listingSummary.newFeaturedListingAgencyBranding!!.textColourRGB,
            agentLogoUrl = listingSummary.newFeaturedListingAgencyBranding!!.agentLogoUrl ?: "",
            promotedListingId = listingSummary.promotedListingId,
            isSponsored = isFromPromotedRequest, googleAnalyticsV4 = null
        )

        // Runs on the finished object, after every constructor argument is set, so the caller
        // receives the result with this step already done.
        boostedListing.setListingDescription()
        return boostedListing
    }

    /**
     * Builds an enhanced result with the same shared fields as the other factories but no branding
     * colours, thumbnails or agent details. It never touches newFeaturedListingAgencyBranding, so
     * it works when that is null.
     */
    private fun createEnhancedResult(
        listingSummary: ListingSummary,
        isFromPromotedRequest: Boolean
    ): EnhancedListingSearchResult {
        val propertyTypeIdV1 = PropertyType.getFromId(listingSummary.propertyTypeId)
        // Status is derived from the raw status value together with the onShow, repossessed and
        // auction flags. The grouped-duplicate fields follow the same rule as in the boosted
        // factory: copied when hasGroupedDuplicates is true, null otherwise.
        val enhancedListing = EnhancedListingSearchResult(
            listingNumber = listingSummary.listingNumber!!,
            listingType = ContactResultConverter.toListingTypeId(listingSummary.listingType),
            propertyType = propertyTypeIdV1,
            status = ContactResultConverter.toStatusId(
                listingSummary.status.value,
                listingSummary.onShow,
                listingSummary.repossessed,
                listingSummary.auction
            ),
            price = listingSummary.displayPrice,
            isPrivateListing = listingSummary.isPrivateListing,
            thumbnailUrl = listingSummary.midSizeImageUrl,
            brandingImageUrl = listingSummary.agencyBrandingLogoUrl,
            bedrooms = listingSummary.bedrooms,
            bathrooms = listingSummary.bathrooms,
            garages = listingSummary.garages,
            suburbName = listingSummary.suburbName,
            suburbId = listingSummary.suburbId,
            streetAddress = listingSummary.streetAddress,
            listingNumbers = if (listingSummary.hasGroupedDuplicates) ArrayList(
                listingSummary.duplicateGroupDetails!!.listingNumbers!!
            ) else null,
            groupAgencyCount = if (listingSummary.hasGroupedDuplicates) listingSummary.duplicateGroupDetails!!.agencyCount else null,
            groupId = if (listingSummary.hasGroupedDuplicates) listingSummary.duplicateGroupDetails!!.groupId else null,
            size = ListingModelMapper.toMeasurement(
                listingSummary.propertySize,
                listingSummary.sizeType!!.value // TODO: Why are sizeType and propertySize different objects
            ),
            coordinates = ListingModelMapper.toCoordinates(listingSummary.geographicLocation),
            cityName = listingSummary.cityName,
            banners = ListingModelMapper.toBannersModel(listingSummary.banners),
            badges = ListingModelMapper.toBadgesModel(listingSummary.badges, propertyTypeIdV1),
            agencyLogoType = ContactResultConverter.toLogoTypeId(listingSummary.agencyBrandingLogoType!!.value),
            rentalTermDescription = listingSummary.rentalTermDescription,
            parkingSpaces = listingSummary.parkingSpaces,
            promotedListingId = listingSummary.promotedListingId,
            isSponsored = isFromPromotedRequest, googleAnalyticsV4 = null
        )

        // The same post-construction step as in the other three factories.
        enhancedListing.setListingDescription()
        return enhancedListing
    }

    /**
     * Builds a featured result. Like the boosted path it requires newFeaturedListingAgencyBranding
     * to be non-null, and isFromPromotedRequest becomes showSponsored rather than isSponsored.
     */
    private fun createFeaturedResult(
        listingSummary: ListingSummary,
        isFromPromotedRequest: Boolean
    ): FeaturedListingSearchResult {
        val propertyTypeIdV1 = PropertyType.getFromId(listingSummary.propertyTypeId)
        // Both the background and text colours pass through ColourConverter here, unlike the
        // boosted factory, which converts only the background. The branding thumbnail list is
        // passed as returned, without the toMutableList call the boosted factory uses. A missing
        // sizeType or agencyBrandingLogoType throws.
        val featuredListing = FeaturedListingSearchResult(
            listingNumber = listingSummary.listingNumber!!,
            listingType = ContactResultConverter.toListingTypeId(listingSummary.listingType),
            propertyType = propertyTypeIdV1,
            status = ContactResultConverter.toStatusId(
                listingSummary.status.value,
                listingSummary.onShow,
                listingSummary.repossessed,
                listingSummary.auction
            ),
            price = listingSummary.displayPrice,
            isPrivateListing = listingSummary.isPrivateListing,
            thumbnailUrl = listingSummary.midSizeImageUrl,
            brandingImageUrl = listingSummary.agencyBrandingLogoUrl,
            bedrooms = listingSummary.bedrooms,
            bathrooms = listingSummary.bathrooms,
            garages = listingSummary.garages,
            suburbName = listingSummary.suburbName,
            suburbId = listingSummary.suburbId,
            streetAddress = listingSummary.streetAddress,
            listingNumbers = if (listingSummary.hasGroupedDuplicates) ArrayList(
                listingSummary.duplicateGroupDetails!!.listingNumbers!!
            ) else null,
            groupAgencyCount = if (listingSummary.hasGroupedDuplicates) listingSummary.duplicateGroupDetails!!.agencyCount else null,
            groupId = if (listingSummary.hasGroupedDuplicates) listingSummary.duplicateGroupDetails!!.groupId else null,
            backgroundColor = ColourConverter.toColour(listingSummary.newFeaturedListingAgencyBranding!!.backgroundColourRGB),
            mTextColourRGB = ColourConverter.toColour(listingSummary.newFeaturedListingAgencyBranding!!.textColourRGB),
            size = ListingModelMapper.toMeasurement(
                listingSummary.propertySize,
                listingSummary.sizeType!!.value // TODO: Why are sizeType and propertySize different objects
            ),
            coordinates = ListingModelMapper.toCoordinates(listingSummary.geographicLocation),
            cityName = listingSummary.cityName,
            banners = ListingModelMapper.toBannersModel(listingSummary.banners),
            badges = ListingModelMapper.toBadgesModel(listingSummary.badges, propertyTypeIdV1),
            thumbs = listingSummary.newFeaturedListingAgencyBranding!!.thumbImageUrls,
            agencyLogoType = ContactResultConverter.toLogoTypeId(listingSummary.agencyBrandingLogoType!!.value),
            rentalTermDescription = listingSummary.rentalTermDescription,
            parkingSpaces = listingSummary.parkingSpaces,
            promotedListingId = listingSummary.promotedListingId,
            showSponsored = isFromPromotedRequest, googleAnalyticsV4 = null
        )

        featuredListing.setListingDescription()
        return featuredListing
    }

    /**
     * Builds a plain result and is the one public factory. It takes no promotion flag, so
     * showSponsored and isPremiumListing are always false whatever the summary holds.
     */
    fun createStandardResult(
        serviceType: ListingSummary
    ): ListingSearchResult {
        // Reused for the badge mapping below.
        val propertyTypeIdV1 = PropertyType.getFromId(serviceType.propertyTypeId)
        // Unlike the other factories, the mid-size image goes to imageUrl, the agency count goes
        // to groupedAgencyCount, and isOffPortal is copied from the summary. The same !!
        // requirements on listingNumber, sizeType and agencyBrandingLogoType apply. Grouped
        // duplicates still need duplicateGroupDetails with non-null listingNumbers.
        val standardListing = ListingSearchResult(
            listingNumber = serviceType.listingNumber!!,
            listingType = ContactResultConverter.toListingTypeId(serviceType.listingType),
            propertyType = propertyTypeIdV1,
            status = ContactResultConverter.toStatusId(
                serviceType.status.value,
                serviceType.onShow,
                serviceType.repossessed,
                serviceType.auction
            ),
            price = serviceType.displayPrice,
            isPrivateListing = serviceType.isPrivateListing,
            imageUrl = serviceType.midSizeImageUrl,
            brandingImageUrl = serviceType.agencyBrandingLogoUrl,
            bedrooms = serviceType.bedrooms,
            bathrooms = serviceType.bathrooms,
            garages = serviceType.garages,
            suburbName = serviceType.suburbName,
            suburbId = serviceType.suburbId,
            streetAddress = serviceType.streetAddress,
            listingNumbers = if (serviceType.hasGroupedDuplicates) ArrayList(
                serviceType.duplicateGroupDetails!!.listingNumbers!!
            ) else null,
            groupedAgencyCount = if (serviceType.hasGroupedDuplicates) serviceType.duplicateGroupDetails!!.agencyCount else null,
            groupId = if (serviceType.hasGroupedDuplicates) serviceType.duplicateGroupDetails!!.groupId else null,
            isOffPortal = serviceType.isOffPortal,
            isPremiumListing = false,
            size = ListingModelMapper.toMeasurement(
                serviceType.propertySize,
                serviceType.sizeType!!.value // TODO: Why are sizeType and propertySize different objects
            ),
            coordinates = ListingModelMapper.toCoordinates(serviceType.geographicLocation),
            cityName = serviceType.cityName,
            banners = ListingModelMapper.toBannersModel(serviceType.banners),
            badges = ListingModelMapper.toBadgesModel(serviceType.badges, propertyTypeIdV1),
            agencyLogoType = ContactResultConverter.toLogoTypeId(serviceType.agencyBrandingLogoType!!.value),
            rentalTermDescription = serviceType.rentalTermDescription,
            parkingSpaces = serviceType.parkingSpaces,
            promotedListingId = serviceType.promotedListingId,
            showSponsored = false, googleAnalyticsV4 = null
        )

        // As in every factory, the caller never needs to call setListingDescription itself.
        standardListing.setListingDescription()
        return standardListing
    }

    // Unbranded listings become enhanced or standard results; branded ones become boosted or featured results.
    protected fun toSearchResults(
        listingSummaries: List<ListingSummary>,
        isFromPromotedRequest: Boolean
    ): List<Any> {
        // Produces one result per summary in input order, so an empty input gives an empty list.
        // The list is typed List<Any>, so callers must check the concrete type of each element.
        return mutableListOf<Any>().apply {
            for (item in listingSummaries) {
                // The branding null check decides first and the tile type second. For example, no
                // branding with tileType Enhanced gives an enhanced result, and no branding with
                // tileType Boosted falls through to a standard result. Branding present with
                // tileType Enhanced gives a featured result.
                val enhResult = when (item.newFeaturedListingAgencyBranding == null)
                {
                    true ->  {
                        // On this branch every tile type other than Enhanced, including Boosted,
                        // becomes a standard result, and isFromPromotedRequest is dropped.
                        if(item.tileType == TileType.Enhanced) {
                            createEnhancedResult(item, isFromPromotedRequest)
                        }else {
                            createStandardResult(item)
                        }
                    }
                    else -> {
                        // Branding is known to be non-null here, which the !! calls on
                        // newFeaturedListingAgencyBranding in both branded factories depend on.
                        // Every tile type other than Boosted becomes a featured result.
                        if(item.tileType == TileType.Boosted) {
                            createBoostedResult(item, isFromPromotedRequest)
                        }else {
                            createFeaturedResult(item, isFromPromotedRequest)
                        }
                    }
                }

                // An exception from any factory stops the loop, so one malformed summary fails the
                // whole call and no partial list is returned.
                add(enhResult)
            }
        }
    }
}
