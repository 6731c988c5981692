/*
 * Holds one property listing from the REST service. Gson's SerializedName binds each property to
 * the JSON key of the same name, except propertySize, which reads the key size. The 17 leading
 * parameters have no defaults and must be given when the class is built in code: location ids,
 * status, type, flags, price, agency, show dates and show days. Every later parameter defaults to
 * null, so callers fill only the detail, auction or sold-price groups they need. The class also
 * implements Java serialization, and its companion pins the stream version id.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor parameter, and list
 * properties compare by content through List.equals. All properties are var and feed hashCode, so
 * changing one while the instance is a key in a HashSet or HashMap leaves it unfindable there.
 * copy is shallow: the new Listing shares the same lists, dates and nested model objects as the
 * source. Java serialization also needs every non-null nested value to be serializable. Otherwise
 * writeObject throws NotSerializableException.
 */
data class Listing(
    @SerializedName("suburbId")
    var suburbId: Int,
    @SerializedName("cityId")
    var cityId: Int,
    @SerializedName("provinceId")
    var provinceId: Int,
    @SerializedName("status")
    var status: ListingStatus,
    @SerializedName("listingType")
    var listingType: ListingType,
    @SerializedName("onShow")
    var onShow: Boolean,
    @SerializedName("repossessed")
    var repossessed: Boolean,
    @SerializedName("auction")
    var auction: Boolean,
    @SerializedName("price")
    var price: Double,
    @SerializedName("propertyTypeId")
    var propertyTypeId: Int,
    @SerializedName("hasGroupedDuplicates")
    var hasGroupedDuplicates: Boolean,
    @SerializedName("isPrivateListing")
    var isPrivateListing: Boolean,
    @SerializedName("isOffPortal")
    var isOffPortal: Boolean,
    @SerializedName("agencyId")
    var agencyId: Int,
    @SerializedName("nextShowDate")
    var nextShowDate: OffsetDateTime,
    @SerializedName("nextShowEndDate")
    var nextShowEndDate: OffsetDateTime,
    @SerializedName("showDays")
    var showDays: List<ShowDay>,
    @SerializedName("suburbName")
    var suburbName: String? = null,
    @SerializedName("cityName")
    var cityName: String? = null,
    @SerializedName("provinceName")
    var provinceName: String? = null,
    @SerializedName("streetAddress")
    var streetAddress: String? = null,
    @SerializedName("suburbResultsUrl")
    var suburbResultsUrl: String? = null,
    @SerializedName("listingNumber")
    var listingNumber: String? = null,
    @SerializedName("displayPrice")
    var displayPrice: String? = null,
    @SerializedName("rentalTermDescription")
    var rentalTermDescription: String? = null,
    @SerializedName("bedrooms")
    var bedrooms: Float? = null,
    @SerializedName("bathrooms")
    var bathrooms: Float? = null,
    @SerializedName("garages")
    var garages: Float? = null,
    @SerializedName("parkingSpaces")
    var parkingSpaces: Float? = null,
    @SerializedName("size")
    var propertySize: Measurement? = null,
    @SerializedName("sizeType")
    var sizeType: PropertySizeType? = null,
    @SerializedName("thumbnailUrl")
    var thumbnailUrl: String? = null,
    @SerializedName("tileType")
    var tileType: TileType? = null,
    @SerializedName("midSizeImageUrl")
    var midSizeImageUrl: String? = null,
    @SerializedName("duplicateGroupDetails")
    var duplicateGroupDetails: ListingGroupDetails? = null,
    @SerializedName("geographicLocation") // Generic Location info
    var geographicLocation: GeoLatLong? = null,
    @SerializedName("newFeaturedListingAgencyBranding")
    var newFeaturedListingAgencyBranding: BoostedOrNewFeaturedThumbnailsAndBranding? = null,
    @SerializedName("agencyBrandingLogoUrl")
    var agencyBrandingLogoUrl: String? = null,
    @SerializedName("agencyBrandingLogoType")
    var agencyBrandingLogoType: PromotedLogoType? = null,
    @SerializedName("banners")
    var banners: BannersModel? = null,
    @SerializedName("badges")
    var badges: BadgesModel? = null,
    @SerializedName("promotedListingId")
    var promotedListingId: Int? = null,
    @SerializedName("agencyName")
    var agencyName: String? = null,
    @SerializedName("agencyImageUrl")
    var agencyImageUrl: String? = null,
    @SerializedName("descriptionHeader")
    var descriptionHeader: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("photos")
    var photos: List<ListingImage>? = null,
    @SerializedName("floorPlans")
    var floorPlans: List<ListingImage>? = null,
    @SerializedName("contacts")
    var contacts: List<ListingContact>? = null,
    @SerializedName("keyFeatures")
    var keyFeatures: List<ListingKeyFeature>? = null,
    @SerializedName("keyFeaturesLeft")
    var keyFeaturesLeft: List<ListingKeyFeature>? = null,
    @SerializedName("keyFeaturesRight")
    var keyFeaturesRight: List<ListingKeyFeature>? = null,
    @SerializedName("details")
    var details: List<ListingDetailsCategory>? = null,
    @SerializedName("pointsOfInterest")
    var pointsOfInterest: List<PointsOfInterestCategory>? = null,
    @SerializedName("listingUrl")
    var listingUrl: String? = null,
    @SerializedName("sourceReference")
    var sourceReference: String? = null,
    @SerializedName("listingMedia")
    var listingMedia: ListingMedia? = null,

    // Auction listing Properties starts
    @SerializedName("auctionDate")
    var auctionDate: OffsetDateTime? = null,
    @SerializedName("auctionVenue")
    var auctionVenue: String? = null,
    @SerializedName("time")
    var time: String? = null,
    @SerializedName("venue")
    var venue: String? = null,
    @SerializedName("hasVenue")
    var hasVenue: Boolean? = null,
    // Auction listing Properties ends

    // Sold Listing Properties
    @SerializedName("soldPrices")
    var soldPrices: List<SoldPricesItem>? = null,
    @SerializedName("suburbTrendsUrl")
    var suburbTrendsUrl: String? = null,
    @SerializedName("soldPriceSuburbUrl")
    var soldPriceSuburbUrl: String? = null
) : Serializable {
    // Holds only the serialization version id, so Listing has no other shared state.
    companion object {
        /**
         * A const in a companion compiles to a private static final long on Listing, which is
         * where Java serialization looks for the version id. If 123L is changed, streams written
         * under the old id fail to read back with InvalidClassException. If it is kept while
         * nullable properties are added, older streams still load, and the new properties come
         * back as null.
         */
        private const val serialVersionUID = 123L
    }
}
