/*
 * Converts one REST-service listing-results response into the core ListingResults model. map
 * builds the model in a single constructor call. Listings are turned into one of four result
 * classes according to their tile type, and premium listing ids, the showcase development and the
 * premium listing and development summaries each go through their own converter or mapper. The
 * response's sponsored flag is passed to every converted listing and to both premium mappers.
 * After construction, removeCurrentListing replaces the model's listing list with a filtered copy,
 * so the returned object is already filtered.
 */
package app.mapping

import ke.ThrowingFunction
import app.util.ColourConverter
import app.util.ListingTextHelper
import app.util.TextFormatter2
import com.seltazo.core.models.ListingResults
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BoostedListingSearchResult
import com.seltazo.core.models.searchResults.EnhancedListingSearchResult
import com.seltazo.core.models.searchResults.FeaturedListingSearchResult
import com.seltazo.core.models.searchResults.ListingSearchResult
import com.seltazo.core.models.searchResults.PremiumListingId
import com.seltazo.core.models.searchResults.ShowcasedDevelopmentSearchResult
import com.seltazo.core.restservice.model.DevelopmentSummary
import com.seltazo.core.restservice.model.ListingSummary
import com.seltazo.core.restservice.model.TileType

/**
 * The held search criteria are read only when a showcase development is present. apply lets this
 * mapper be passed where a generic throwing function is expected.
 */
class ListingResultsMapper(private val searchCriteria: SearchCriteria) : ThrowingFunction<Any, Any> {

  /**
   * Both premium mappers are built before any field is read, even when neither premium summary is
   * present. Optional parts of the response stay null in the model: showcase development, premium
   * listing and development, response id and analytics.
   */
  fun map(listingResults: com.seltazo.core.restservice.model.ListingResults): ListingResults {
    // sponsored is asserted non-null here, so a response without the flag throws a
    // NullPointerException before any conversion starts.
    val premiumListingSearchResultMapper = PremiumListingSearchResultMapper(listingResults.sponsored!!)
    val premiumDevelopmentSearchResultMapper = PremiumDevelopmentSearchResultMapper(listingResults.sponsored!!)

    // responseID is trimmed, so " abc " becomes "abc". The analytics mapper is only created when
    // analytics data is present.
    val results = ListingResults(
        listingResults = convertListings(listingResults.listings, listingResults.sponsored!!),
        rawPremiumListingIds = convertPremiumListingIds(listingResults.premiumListingNumbers),
        startIndex = listingResults.start,
        totalListings = listingResults.totalListings,
        listingSearchUrl = listingResults.listingSearchAbsoluteUrl,
        showcasedDevelopment = convertShowcaseDevelopment(listingResults.showcaseDevelopment),
        totalDevelopments = listingResults.totalDevelopments,
        premiumListing = listingResults.premiumListingSummary?.let { premiumListingSearchResultMapper.map(it) },
        premiumDevelopment = listingResults.premiumDevelopmentSummary?.let { premiumDevelopmentSearchResultMapper.map(it) },
        responseID = listingResults.responseID?.trim(),
        googleAnalyticsV4 = listingResults.googleAnalytics?.let { GoogleAnalyticsMapper().toGoogleAnalytics(it) }
    )
    // This runs on the built model rather than the raw response, because the listing number to
    // drop is read from the converted results.
    removeCurrentListing(results)
    return results
  }

  /**
   * Any argument that is not a REST ListingResults fails the cast with a ClassCastException.
   */
  override fun apply(t: Any): ListingResults =
    map(t as com.seltazo.core.restservice.model.ListingResults)

  // Drops every result whose formatted listing number equals the one taken from the results.
  private fun removeCurrentListing(results: ListingResults) {
    val currentListingNumber = ListingTextHelper.getFirstListingNumber(results)
    // A new filtered list replaces the old one. The remaining results keep their order.
    results.listingResults = results.listingResults
        .filter { listingNumber -> listingNumber.listingNumber.let { TextFormatter2.stripWebPrefix(it) } != currentListingNumber }
  }

  /**
   * A null id gives null. Otherwise both id and premiumListingType must be present, or the !!
   * assertions throw. Only the type's value is handed to the converter.
   */
  private fun convertPremiumListingId(propertyId: com.seltazo.core.restservice.model.PremiumListingId?): PremiumListingId? {
    return propertyId?.let { PremiumListingId(it.id!!, ContactResultConverter.toPremiumListingType(it.premiumListingType!!.value)) }
  }

  /**
   * The development mapper receives the search type minus one. For example, a searchType of 2 is
   * passed as 1.
   */
  private fun convertShowcaseDevelopment(showcaseDevelopment: DevelopmentSummary?): ShowcasedDevelopmentSearchResult? =
    showcaseDevelopment?.let { DevelopmentSearchMapper(searchCriteria.searchType - 1).toShowcasedSearchResult(it) }

  /**
   * A null input list returns null, not an empty list, so callers can tell "absent" from "none".
   */
  private fun convertPremiumListingIds(propertyIds: List<com.seltazo.core.restservice.model.PremiumListingId>?): List<PremiumListingId>? {
    propertyIds ?: return null
    val listOfPropertyIds: MutableList<PremiumListingId> = ArrayList()
    // Null conversions are skipped and order is kept. For example, [a, null, b] becomes [A, B].
    for (propertyId in propertyIds) {
      val listOfPropertyId = convertPremiumListingId(propertyId)
      if (listOfPropertyId != null) {
        listOfPropertyIds.add(listOfPropertyId)
      }
    }
    return listOfPropertyIds
  }

  /**
   * A null listing list gives an empty result list. Each listing keeps its position relative to
   * the others that are converted.
   */
  private fun convertListings(listings: List<ListingSummary>?, sponsored: Boolean): ArrayList<ListingSearchResult> {
    val results = ArrayList<ListingSearchResult>()
    listings ?: return results

    // Only the four handled tile types produce a result. A listing with any other tileType value
    // is dropped without an error.
    for (listing in listings) {
      if (listing.tileType == TileType.Normal) {
        results.add(createNormalListing(listing, sponsored))
      } else if (listing.tileType == TileType.NewFeatured) {
        results.add(createFeaturedListing(listing, sponsored))
      } else if (listing.tileType == TileType.Boosted) {
        results.add(createBoostedListing(listing, sponsored))
      } else if (listing.tileType == TileType.Enhanced) {
        results.add(createEnhancedListing(listing, sponsored))
      }
    }
    return results
  }

  /**
   * A featured tile requires listingNumber, sizeType, agencyBrandingLogoType and
   * newFeaturedListingAgencyBranding to be non-null, or a NullPointerException is thrown.
   * Background and text colours are both converted to colour ints, and the branding's thumbnail
   * URLs are passed as they are.
   */
  private fun createFeaturedListing(listing: ListingSummary, sponsored: Boolean): FeaturedListingSearchResult {
    val propertyType = PropertyType.getFromId(listing.propertyTypeId)

    // If hasGroupedDuplicates is true, duplicateGroupDetails must be non-null. Its listing numbers
    // are copied into a new list, which is empty when they are null or empty, and agencyCount and
    // groupId are passed on. If the flag is false, the list is empty and both of those values are
    // null.
    val result = FeaturedListingSearchResult(listing.listingNumber!!,
        ContactResultConverter.toListingType(listing.listingType),
        propertyType,
        ContactResultConverter.toListingStatus(listing.status.value, listing.onShow, listing.repossessed, listing.auction),
        listing.displayPrice,
        listing.isPrivateListing,
        listing.midSizeImageUrl,
        listing.agencyBrandingLogoUrl,
        listing.bedrooms,
        listing.bathrooms,
        listing.garages,
        listing.suburbName,
        listing.suburbId,
        listing.streetAddress,
        if (listing.hasGroupedDuplicates && !listing.duplicateGroupDetails!!.listingNumbers.isNullOrEmpty()) ArrayList(listing.duplicateGroupDetails!!.listingNumbers!!) else ArrayList(),
        if (listing.hasGroupedDuplicates) listing.duplicateGroupDetails!!.agencyCount else null,
        if (listing.hasGroupedDuplicates) listing.duplicateGroupDetails!!.groupId else null,
        ColourConverter.toColourInt(listing.newFeaturedListingAgencyBranding!!.backgroundColourRGB),
        ColourConverter.toColourInt(listing.newFeaturedListingAgencyBranding!!.textColourRGB),
        ListingModelMapper.toMeasurement(listing.propertySize, listing.sizeType!!.value),
        ListingModelMapper.toCoordinates(listing.geographicLocation),
        listing.cityName,
        ListingModelMapper.toBannersModel(listing.banners),
        ListingModelMapper.toBadgesModel(listing.badges, propertyType),
        listing.newFeaturedListingAgencyBranding!!.thumbImageUrls,
        ContactResultConverter.toPromotedLogoType(listing.agencyBrandingLogoType!!.value),
        listing.rentalTermDescription,
        listing.parkingSpaces,
        listing.promotedListingId,
        sponsored, null)

    // Each of the four builders makes this call on its result once construction is complete, just
    // before returning it.
    result.setListingDescription()
    return result
  }

  /**
   * A boosted tile also requires the featured branding block, but uses it differently from a
   * featured tile. Only the background colour is converted to an int; the text colour is passed as
   * its raw RGB value. The thumbnail URLs are copied into a mutable list, and a null list stays
   * null. A missing agent name or agent logo URL becomes an empty string.
   */
  private fun createBoostedListing(listing: ListingSummary, sponsored: Boolean): BoostedListingSearchResult {
    val propertyType = PropertyType.getFromId(listing.propertyTypeId)

    val result = BoostedListingSearchResult(listing.listingNumber!!,
        ContactResultConverter.toListingType(listing.listingType),
        propertyType,
        ContactResultConverter.toListingStatus(listing.status.value, listing.onShow, listing.repossessed, listing.auction),
        listing.displayPrice,
        listing.isPrivateListing,
        listing.midSizeImageUrl,
        listing.agencyBrandingLogoUrl,
        listing.bedrooms,
        listing.bathrooms,
        listing.garages,
        listing.suburbName,
        listing.suburbId,
        listing.streetAddress,
        if (listing.hasGroupedDuplicates && !listing.duplicateGroupDetails!!.listingNumbers.isNullOrEmpty()) ArrayList(listing.duplicateGroupDetails!!.listingNumbers!!) else ArrayList(),
        if (listing.hasGroupedDuplicates) listing.duplicateGroupDetails!!.agencyCount else null,
        if (listing.hasGroupedDuplicates) listing.duplicateGroupDetails!!.groupId else null,
        ListingModelMapper.toMeasurement(listing.propertySize, listing.sizeType!!.value),
        ListingModelMapper.toCoordinates(listing.geographicLocation),
        listing.cityName,
        ListingModelMapper.toBannersModel(listing.banners),
        ListingModelMapper.toBadgesModel(listing.badges, propertyType),
        listing.newFeaturedListingAgencyBranding!!.thumbImageUrls?.toMutableList(),
        ContactResultConverter.toPromotedLogoType(listing.agencyBrandingLogoType!!.value),
        listing.rentalTermDescription,
        ColourConverter.toColourInt(listing.newFeaturedListingAgencyBranding!!.backgroundColourRGB),
        listing.parkingSpaces,
        listing.newFeaturedListingAgencyBranding!!.agentName ?: "",
        listing.newFeaturedListingAgencyBranding!!.textColourRGB,
        listing.newFeaturedListingAgencyBranding!!.agentLogoUrl ?: "",
        listing.promotedListingId,
        sponsored, null)

    result.setListingDescription()

    return result
  }

  /**
   * An enhanced tile reads no featured branding, so a null newFeaturedListingAgencyBranding is
   * accepted here. listingNumber, sizeType and agencyBrandingLogoType must still be non-null.
   */
  private fun createEnhancedListing(listing: ListingSummary, sponsored: Boolean): EnhancedListingSearchResult {
    // The property type is resolved once and used both for the result's type and for badge
    // mapping.
    val propertyType = PropertyType.getFromId(listing.propertyTypeId)

    val result = EnhancedListingSearchResult(listing.listingNumber!!,
        ContactResultConverter.toListingType(listing.listingType),
        propertyType,
        ContactResultConverter.toListingStatus(listing.status.value, listing.onShow, listing.repossessed, listing.auction),
        listing.displayPrice,
        listing.isPrivateListing,
        listing.midSizeImageUrl,
        listing.agencyBrandingLogoUrl,
        listing.bedrooms,
        listing.bathrooms,
        listing.garages,
        listing.suburbName,
        listing.suburbId,
        listing.streetAddress,
        if (listing.hasGroupedDuplicates && !listing.duplicateGroupDetails!!.listingNumbers.isNullOrEmpty()) ArrayList(listing.duplicateGroupDetails!!.listingNumbers!!) else ArrayList(),
        if (listing.hasGroupedDuplicates) listing.duplicateGroupDetails!!.agencyCount else null,
        if (listing.hasGroupedDuplicates) listing.duplicateGroupDetails!!.groupId else null,
        ListingModelMapper.toMeasurement(listing.propertySize, listing.sizeType!!.value),
        ListingModelMapper.toCoordinates(listing.geographicLocation),
        listing.cityName,
        ListingModelMapper.toBannersModel(listing.banners),
        ListingModelMapper.toBadgesModel(listing.badges, propertyType),
        ContactResultConverter.toPromotedLogoType(listing.agencyBrandingLogoType!!.value),
        listing.rentalTermDescription,
        listing.parkingSpaces,
        listing.promotedListingId,
        sponsored, null)

    result.setListingDescription()

    return result
  }

  /**
   * This builder is public, unlike the other three. It also reads no featured branding. It is the
   * only one that passes isOffPortal, followed by a fixed false, and it needs the same non-null
   * fields as the enhanced builder.
   */
  fun createNormalListing(listingSummary: ListingSummary, sponsored: Boolean): ListingSearchResult {
    val propertyType = PropertyType.getFromId(listingSummary.propertyTypeId)

    val searchResult = ListingSearchResult(listingSummary.listingNumber!!,
        ContactResultConverter.toListingType(listingSummary.listingType),
        propertyType,
        ContactResultConverter.toListingStatus(listingSummary.status.value, listingSummary.onShow, listingSummary.repossessed, listingSummary.auction),
        listingSummary.displayPrice,
        listingSummary.isPrivateListing,
        listingSummary.midSizeImageUrl,
        listingSummary.agencyBrandingLogoUrl,
        listingSummary.bedrooms,
        listingSummary.bathrooms,
        listingSummary.garages,
        listingSummary.suburbName,
        listingSummary.suburbId,
        listingSummary.streetAddress,
        if (listingSummary.hasGroupedDuplicates && !listingSummary.duplicateGroupDetails!!.listingNumbers.isNullOrEmpty()) ArrayList(listingSummary.duplicateGroupDetails!!.listingNumbers!!) else ArrayList(),
        if (listingSummary.hasGroupedDuplicates) listingSummary.duplicateGroupDetails!!.agencyCount else null,
        if (listingSummary.hasGroupedDuplicates) listingSummary.duplicateGroupDetails!!.groupId else null,
        listingSummary.isOffPortal,
        false,
        ListingModelMapper.toMeasurement(listingSummary.propertySize, listingSummary.sizeType!!.value),
        ListingModelMapper.toCoordinates(listingSummary.geographicLocation),
        listingSummary.cityName,
        ListingModelMapper.toBannersModel(listingSummary.banners),
        ListingModelMapper.toBadgesModel(listingSummary.badges, propertyType),
        ContactResultConverter.toPromotedLogoType(listingSummary.agencyBrandingLogoType!!.value),
        listingSummary.rentalTermDescription,
        listingSummary.parkingSpaces,
        listingSummary.promotedListingId,
        sponsored, null)

    searchResult.setListingDescription()
    return searchResult
  }
}
