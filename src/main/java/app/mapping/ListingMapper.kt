/*
 * Builds the app's full Listing model from a ListingResponse. It reads each field of the nested
 * listing and converts nested lists (contacts, detail groups, photos and floor plans, points of
 * interest, sold prices) through private helpers. Codes, sizes, dates and coordinates are
 * delegated to AreaTypeCodes and ListingModelMapper. Most list helpers return an empty list for a
 * null input, but the point-of-interest and sold-price helpers in the companion object dereference
 * with !! and throw on null. The class has no fields, so one instance can convert any number of
 * responses.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.ContactNumber
import com.seltazo.core.models.ContactPerson
import com.seltazo.core.models.Image
import com.seltazo.core.models.ImageGallery
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.WhatsappContact
import com.seltazo.core.models.listing.Listing
import com.seltazo.core.models.listing.ListingDetailsGroup
import com.seltazo.core.models.listing.ListingDetailsItem
import com.seltazo.core.models.listing.PointOfInterest
import com.seltazo.core.models.listing.PointOfInterestCategory
import com.seltazo.core.models.listing.SoldPricesItem
import com.seltazo.core.restservice.model.AgentWhatsappContact
import com.seltazo.core.restservice.model.ListingContact
import com.seltazo.core.restservice.model.ListingDetailsCategory
import com.seltazo.core.restservice.model.ListingImage
import com.seltazo.core.restservice.model.ListingResponse
import com.seltazo.core.restservice.model.PointOfInterestItem
import com.seltazo.core.restservice.model.PointsOfInterestCategory

class ListingMapper : ThrowingFunction<Any, Any> {
    /**
     * The number type must be non-null; its raw value is turned into the app's number type code by
     * AreaTypeCodes.
     */
    private fun convertContactNumber(number: com.seltazo.core.restservice.model.ContactNumber): ContactNumber = ContactNumber(
            number.internationalNumber,
            number.displayNumber,
            AreaTypeCodes.contactNumberTypeCode(number.numberType!!.value))

    /**
     * The contact id must be present or the !! throws. A contact without WhatsApp data yields a
     * null WhatsappContact rather than failing.
     */
    private fun convertContact(contact: ListingContact): ContactPerson = ContactPerson(
            contact.id!!,
            contact.name,
            contact.emailAddress,
            convertContactNumbers(contact.contactNumbers),
            contact.photoUrl,
            contact.isPrivateContact,
            contact.contactType,
            convertWhatsappContact(contact.agentWhatsappContact))

    /**
     * Returns null for a missing contact, so the link stays optional in the model.
     */
    private fun convertWhatsappContact(contact: AgentWhatsappContact?): WhatsappContact? {
        if (contact == null) return null
        return WhatsappContact(
                contact.whatsappContactLink)
    }

    /**
     * A category with null items still yields a group carrying its name and an empty item list.
     */
    private fun convertDetailsGroup(category: ListingDetailsCategory): ListingDetailsGroup {
        val items = ArrayList<ListingDetailsItem>()

        if (category.categoryItems != null) {
            for (item in category.categoryItems!!) {
                items.add(convertDetailsItem(item))
            }
        }

        return ListingDetailsGroup(category.name, items)
    }

    private fun convertDetailsItem(item: com.seltazo.core.restservice.model.ListingDetailsItem): ListingDetailsItem = ListingDetailsItem(item.name, item.propertyValues)

    /**
     * A null list gives an empty list. Each number goes through convertContactNumber, so one entry
     * missing its type aborts the whole listing conversion.
     */
    private fun convertContactNumbers(contactNumbers: List<com.seltazo.core.restservice.model.ContactNumber>?): ArrayList<ContactNumber>
            = ArrayList<ContactNumber>().let {
        if (contactNumbers != null) {
            for (contactNumber in contactNumbers) {
                it.add(convertContactNumber(contactNumber))
            }
        }

        it
    }

    /**
     * Null contacts give an empty list; the order of contacts is kept.
     */
    private fun convertContacts(contacts: List<ListingContact>?): ArrayList<ContactPerson> {
        val persons = ArrayList<ContactPerson>()

        if (contacts != null) {
            for (contact in contacts) {
                persons.add(convertContact(contact))
            }
        }

        return persons
    }

    /**
     * Photos are appended first and floor plans after them in one image list, so
     * floorPlanStartIndex marks where the floor plans begin. Entries whose identifier is flagged
     * as not found are skipped, and every entry must carry an identifier or the !! throws.
     */
    private fun convertImageGallery(photos: List<ListingImage>?, floorPlans: List<ListingImage>?): ImageGallery {
        // Starts with an empty string and a null floor-plan start index; addImage fills the image
        // list that the index below is measured against.
        val gallery = ImageGallery("", null)
        var primaryFloorPlan: Image? = null

        photos?.let {
            if (it.isNotEmpty()) {
                for (photo in it) {
                    val imageIdentifier = photo.imageIdentifier!!
                    if (!imageIdentifier.isNotFound) {
                        gallery.addImage(
                            photo.caption,
                            photo.originalUrl,
                            photo.imageUrl,
                            photo.midSizeImageUrl)
                    }
                }
            }
        }

        floorPlans?.let {
            if (it.isNotEmpty()) {
                for (floorPlan in it) {
                    val imageIdentifier = floorPlan.imageIdentifier!!
                    if (!imageIdentifier.isNotFound) {
                        // Set only for the first kept floor plan, to the number of images already
                        // added, which are the kept photos. For example, with 5 photos of which 1
                        // is not found, the index is 4.
                        if (gallery.floorPlanStartIndex == null) {
                            gallery.floorPlanStartIndex = gallery.images!!.size
                        }

                        val newFloorPlan = Image(
                            floorPlan.caption,
                            floorPlan.originalUrl,
                            floorPlan.imageUrl,
                            floorPlan.midSizeImageUrl)

                        // Only the first kept floor plan is remembered as the candidate primary
                        // image.
                        if (primaryFloorPlan == null) {
                            primaryFloorPlan = newFloorPlan
                        }

                        gallery.addImage(newFloorPlan)
                    }
                }
            }
        }

        // With at least 8 photos the first floor plan is shown as the primary image
        if (primaryFloorPlan != null && photos != null && photos.isNotEmpty() && photos.size >= 8) {
            // The photo count checked here is the size of the raw list, including photos skipped
            // as not found, so 8 entries with 2 missing still qualify.
            gallery.primaryFloorPlanImage = primaryFloorPlan
        }

        return gallery
    }

    /**
     * Null details give an empty list; each category becomes one group in the same order.
     */
    private fun convertDetailsGroups(details: List<ListingDetailsCategory>?): ArrayList<ListingDetailsGroup> {
        val detailsGroups = ArrayList<ListingDetailsGroup>()

        if (details != null) {
            for (category in details) {
                detailsGroups.add(convertDetailsGroup(category))
            }
        }

        return detailsGroups
    }

    /**
     * A NullPointerException is thrown unless the response holds a listing and a size type, and
     * the listing carries non-null points-of-interest and sold-price lists. Contacts, details,
     * photos, floor plans and media may be null.
     */
    fun convertListing(listingResponse: ListingResponse): Listing {
        val listing = listingResponse.listing!!
        // The property type is looked up once and reused for the badges below.
        val prop = PropertyType.getFromId(listing.propertyTypeId)
        val listingNumber = listing.listingNumber
        val type = AreaTypeCodes.listingTypeCode(listing.listingType)
        // Status folds the raw status together with the on-show, repossessed and auction flags
        // into a single code.
        val status = AreaTypeCodes.listingStatusCode(listing.status.value, listing.onShow, listing.repossessed, listing.auction)
        val listingUrl = listing.listingUrl
        val price = listing.price
        val displayPrice = listing.displayPrice
        val bathrooms = listing.bathrooms
        val bedrooms = listing.bedrooms
        val garages = listing.garages
        val propertySize = ListingModelMapper.toMeasurement(listing.propertySize, listing.sizeType!!.value)
        val descriptionHeader = listing.descriptionHeader
        val description = normalizeNewlines(listing.description)
        val streetAddress = listing.streetAddress
        val suburbName = listing.suburbName
        val cityName = listing.cityName
        val provinceName = listing.provinceName
        val suburbId = listing.suburbId
        val cityId = listing.cityId
        val provinceId = listing.provinceId
        val showDays = ListingModelMapper.toShowDays(listing.showDays)
        val details = convertDetailsGroups(listing.details)
        val contacts = convertContacts(listing.contacts)
        val agencyName = listing.agencyName
        val agencyLogoPath = listing.agencyImageUrl
        val isPrivate = listing.isPrivateListing
        val gallery = convertImageGallery(listing.photos, listing.floorPlans)
        val geographicLocation = ListingModelMapper.toCoordinates(listing.geographicLocation)
        val pois = convertPointOfInterestCategories(listing.pointsOfInterest)
        // Without listing media all three tour ids become empty strings; with media, each is
        // copied as given.
        val youtubeTourId = if (listing.listingMedia != null) listing.listingMedia!!.youTubeVideoTourId else ""
        val matterportSpaceId = if (listing.listingMedia != null) listing.listingMedia!!.matterportSpaceId else ""
        val eyeSpy360Id = if (listing.listingMedia != null) listing.listingMedia!!.eyeSpy360Id else ""

        val banners = ListingModelMapper.toBannersModel(listing.banners)
        val badges = ListingModelMapper.toBadgesModel(listing.badges, prop)
        val keyFeaturesLeft = ListingModelMapper.toListingKeyFeatures(listing.keyFeaturesLeft)
        val keyFeaturesRight = ListingModelMapper.toListingKeyFeatures(listing.keyFeaturesRight)
        val parkingSpaces = listing.parkingSpaces
        val sourceReference = listing.sourceReference
        val auctionDate = ListingModelMapper.toDate(listing.auctionDate)
        val auctionVenue = listing.auctionVenue
        val agencyId = listing.agencyId
        val suburbTrendsUrl = listing.suburbTrendsUrl
        val soldPrices = convertSoldPrices(listing.soldPrices)
        val soldPriceSuburbUrl = listing.soldPriceSuburbUrl

        // Analytics are mapped only when the response carries them; otherwise the model gets null.
        val googleAnalytics = listingResponse.googleAnalytics?.let {
            GoogleAnalyticsMapper().toGoogleAnalytics(it) }

        // Arguments are positional, so their order must match the Listing constructor exactly.
        return Listing(
            listingNumber,
            type,
            status,
            listingUrl,
            prop,
            price,
            displayPrice,
            bathrooms,
            bedrooms,
            garages,
            propertySize,
            descriptionHeader,
            description,
            streetAddress,
            suburbName,
            cityName,
            provinceName,
            suburbId,
            cityId,
            provinceId,
            showDays,
            details,
            contacts,
            agencyName,
            agencyLogoPath,
            isPrivate,
            gallery,
            geographicLocation,
            pois,
            youtubeTourId,
            matterportSpaceId,
            eyeSpy360Id,
            banners,
            badges,
            keyFeaturesLeft,
            keyFeaturesRight,
            parkingSpaces,
            sourceReference,
            auctionDate,
            auctionVenue,
            agencyId,
            suburbTrendsUrl,
            soldPrices,
            soldPriceSuburbUrl,
            googleAnalytics)
    }

    /**
     * Casts the untyped input to ListingResponse; any other type throws ClassCastException.
     */
    override fun apply(t: Any): Any {
        return convertListing(t as ListingResponse)
    }

    /**
     * Every newline is first doubled, then runs of four are cut back to two. So both "a\nb" and
     * "a\n\nb" become "a\n\nb", and null stays null.
     */
    fun normalizeNewlines(str: String?): String? {
        return str?.replace("\n", "\n\n")?.replace("\n\n\n\n", "\n\n")
    }

    /**
     * Companion helpers need no instance; two of them are public, so callers can convert points of
     * interest and sold prices on their own.
     */
    companion object {
        private fun convertPointOfInterest(poi: PointOfInterestItem): PointOfInterest {
            return PointOfInterest(
                poi.name,
                poi.distance)
        }

        /**
         * Each category's items go through convertPointsOfInterest, so a category with a null item
         * list throws.
         */
        private fun convertPointOfInterestCategory(category: PointsOfInterestCategory): PointOfInterestCategory {
            return PointOfInterestCategory(
                category.id,
                category.name,
                convertPointsOfInterest(category.pointsOfInterestItems))
        }

        /**
         * Year and month are required; price, url and street fields pass through as given.
         */
        private fun convertSoldPrice(soldPrice: com.seltazo.core.restservice.model.SoldPricesItem): SoldPricesItem {
            return SoldPricesItem(
                soldPrice.year!!,
                soldPrice.month!!,
                soldPrice.price,
                soldPrice.url,
                soldPrice.streetNumber,
                soldPrice.streetName)
        }

        /**
         * Throws on a null list instead of returning an empty one; item order is kept.
         */
        private fun convertPointsOfInterest(pois: List<PointOfInterestItem>?): List<PointOfInterest> = ArrayList<PointOfInterest>().let { arr ->
                for (poi in pois!!) {
                    arr.add(convertPointOfInterest(poi))
                }

                arr
            }

        /**
         * Throws on a null list; categories are converted in order.
         */
        fun convertPointOfInterestCategories(poi: List<PointsOfInterestCategory>?): ArrayList<PointOfInterestCategory> {
            val categories = ArrayList<PointOfInterestCategory>()

            for (category in poi!!) {
                categories.add(convertPointOfInterestCategory(category))
            }

            return categories
        }

        /**
         * Throws on a null list; sold price items keep their order.
         */
        fun convertSoldPrices(soldPrices: List<com.seltazo.core.restservice.model.SoldPricesItem>?): List<SoldPricesItem> = ArrayList<SoldPricesItem>().let {
            for (price in soldPrices!!) {
                it.add(convertSoldPrice(price))
            }

            it
        }
    }
}
