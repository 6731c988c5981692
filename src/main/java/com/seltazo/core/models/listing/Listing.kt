/*
 * Models one property listing: it keeps the listing's fields, works out display values from them
 * and copies itself to and from an Android Parcel by hand. Location, type and parking fields are
 * also passed up to BaseListing, and the init block builds the address, the favourite flag and the
 * media list once at construction. Getters such as contact, mediaActions and getUrl work their
 * results out again on every call; getUrl also reads remote config at call time. writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order with the same presence
 * flags, because a Parcel is read back strictly in sequence.
 */
package com.seltazo.core.models.listing

import kotlinx.parcelize.parcelableCreator
import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.config.RemoteConfigImpl
import app.core.FavouritesManager
import app.preferences.AppPreferences
import app.util.TextFormatter2
import com.seltazo.core.models.ContactPerson
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.ImageGallery
import com.seltazo.core.models.Measurement
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.IGoogleAnalytics
import java.util.Date
import java.util.Locale

@SuppressLint("ParcelCreator")
class Listing(

        override var listingNumber: String?,

        override var listingType: Int,

        var listingStatus: Int,

        private var url: String?,

        override var propertyType: PropertyType?,

        var price: Double,

        var displayPrice: String?,

        var bathrooms: Float?,

        var bedrooms: Float?,

        var garages: Float?,

        var size: Measurement?,

        var descriptionHeader: String?,

        var description: String?,

        var streetAddress: String?,

        override var suburb: String?,

        override var city: String?,

        override var province: String?,

        override var suburbId: Int,

        override var cityId: Int,

        override var provinceId: Int,

        var showDays: ArrayList<ShowDay>?,

        var details: ArrayList<ListingDetailsGroup>?,

        var contacts: ArrayList<ContactPerson>?,

        var agencyName: String?,

        var agencyLogoUrl: String?,

        var isPrivateListing: Boolean,

        var images: ImageGallery?,

        var geographicLocation: Coordinates?,

        var pointOfInterestCategories: ArrayList<PointOfInterestCategory>?,

        var youTubeVideoTourId: String?,

        var matterportSpaceId: String? = null,

        var eyeSpy360Id: String? = null,

        var banners: BannersModel?,

        var badges: BadgesModel?,

        var keyFeaturesLeft: ArrayList<ListingKeyFeatureModel>?,

        var keyFeaturesRight: ArrayList<ListingKeyFeatureModel>?,

        override var parkingSpaces: Float?,

        var sourceRef: String?,

        var auctionDate: Date? = null,

        var auctionVenue: String? = null,

        var agencyId: Int,

        var suburbTrendsUrl: String?,

        var soldPrices: List<SoldPricesItem>?,

        var soldPricesSuburbUrl: String?,

        override var googleAnalyticsV4: GoogleAnalyticsV4?

) : BaseListing(
        listingNumber,
        listingType,
        propertyType,
        displayPrice,
        suburb,
        city,
        province,
        suburbId,
        cityId,
        provinceId,
        parkingSpaces
), Parcelable, IGoogleAnalytics {

    // Set only in init, and only when streetAddress is not blank, as "street, suburb"; for example
    // "5 Oak St" and "Hill" give "5 Oak St, Hill". Otherwise it stays null.
    var address: String? = null
    // A snapshot taken at construction. Nothing in this class updates it later, so a favourite
    // change made afterwards is seen only after a rebuild, such as reading back from a Parcel, or
    // when a caller sets it.
    var isFavourited: Boolean = false
    // Not written to the Parcel. On read it is rebuilt from youTubeVideoTourId through init, so
    // any items a caller added after construction are lost.
    var media = ArrayList<ListingMedia>()

    init {
        if (!TextFormatter2.isBlankText(streetAddress)) {
            address = String.format(Locale.getDefault(), ADDRESS_FORMAT, streetAddress, suburb)
        }

        // FavouritesManager.instance must be usable whenever a Listing is built, including inside
        // createFromParcel.
        isFavourited = FavouritesManager.instance.isFavourite(listingNumber)

        // Include video media from YouTube
        if (!TextFormatter2.isBlankText(youTubeVideoTourId)) {
            // Media type 1 holds the YouTube id; mediaActions turns each type 1 item into action
            // 2.
            media.add(ListingMedia(1, youTubeVideoTourId))
        }

        // Matterport
        if (!TextFormatter2.isBlankText(matterportSpaceId)) {
            this.matterportSpaceId = this.matterportSpaceId
        }

        // EyeSpy360
        if (!TextFormatter2.isBlankText(eyeSpy360Id)) {
            this.eyeSpy360Id = this.eyeSpy360Id
        }
    }

    // False for both a null list and an empty list, so contact can return early in either case.
    private fun hasContacts(): Boolean {
        return !contacts.isNullOrEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    // First contact that has any contact number
    val contact: ContactPerson?
        get() {
            if (hasContacts()) {
                // Walks the list in order and skips null entries. It returns null when the list is
                // null or empty, or when no entry has a contact number.
                var i = 0
                val len = contacts?.size ?: 0
                while (i < len) {
                    val contactPerson = contacts?.get(i)
                    if (contactPerson != null && contactPerson.hasAnyContactNumber()) {
                        return contactPerson
                    }
                    i++
                }
            }
            return null
        }

    // 0 for agency listings; private listings give 2 for listing type 1, else 1
    val contactsType: Int
        get() = if (isPrivateListing) {
            if (listingType == 1) {
                2
            } else {
                1
            }
        } else {
            0
        }

    // Parts are joined with commas and no spaces: "5 Oak St,Hill,Town", or "Hill,Town" when the
    // street is null or empty. Only null and empty are checked here, so a street of spaces still
    // counts, unlike in hasStreetAddress. A null suburb or city is written as the text "null" by
    // the string template.
    val fullAddress: String?
        get() = if (streetAddress != null && !streetAddress!!.isEmpty()) {
            "$streetAddress,$suburb,$city"
        } else {
            "$suburb,$city"
        }

    // Returns the media list itself, not a copy, so changes made through it change media.
    val listingMedia: ArrayList<ListingMedia>
        get() = media

    // Builds a new list on each call and never returns null, despite the nullable type. Action
    // order is 6 (photos that are not floor plans), 7 (floor plans), 2 or 3 for each media item, 1
    // (Matterport or EyeSpy360), then 4 (location). For example, photos, a YouTube id and
    // coordinates give [6, 2, 4].
    val mediaActions: ArrayList<Int>?
        get() {
            val mediaActionList = ArrayList<Int>()

            // Photos
            if (images?.images != null && images?.images!!.isNotEmpty()) {

                if (images?.hasNonFloorPlanImages() == true) {
                    mediaActionList.add(6)
                }

                // Floor plan photos
                if (images?.floorPlanStartIndex != null) {
                    // This is checked only when the gallery has at least one image, so
                    // floorPlanStartIndex has no effect on an empty gallery.
                    mediaActionList.add(7)
                }
            }

            // Media items by type
            for (listingMedia in listingMedia) {
                // One action is added per item, so two items of the same type add the same action
                // twice.
                if (listingMedia.mediaType == 1) {
                    mediaActionList.add(2)
                }
                // init never adds type 0 items; they appear only if a caller adds them to media.
                if (listingMedia.mediaType == 0) {
                    mediaActionList.add(3)
                }
            }

            // Matterport / 360 media item
            if (!TextFormatter2.isBlankText(matterportSpaceId) || !TextFormatter2.isBlankText(eyeSpy360Id)) {
                // One action 1 covers both kinds of 3D tour, even when both ids are set.
                mediaActionList.add(1)
            }

            // Any known location
            if (hasAnyLocation()) {
                mediaActionList.add(4)
            }

            return mediaActionList
        }

    // Show days are exposed only when listingStatus is 4. For any other status this is null, even
    // if showDays holds entries.
    val onShowDays: ArrayList<ShowDay>?
        get() = if (listingStatus == 4) showDays else null

    // sourceRef wins even when it is empty. The result is "" only when sourceRef and listingNumber
    // are both null.
    val sourceRefOrListingNumber: String
        get() = sourceRef ?: (listingNumber ?: "")

    // Reads remote config on every call. A share URL is built only when config shareUrl is not
    // blank. If sourceRef is set and isUseAgencyRef is on, sourceRef is put into shareUrl.
    // Otherwise, if isVariantTwo is on, listingNumber is put into the environment host. In all
    // other cases the stored url is returned.
    fun getUrl(): String? {

        if (!TextFormatter2.isBlankText(RemoteConfigImpl.getInstance().shareUrl)) {

            if (sourceRef != null && RemoteConfigImpl.getInstance().isUseAgencyRef) {
                return java.lang.String.format(RemoteConfigImpl.getInstance().shareUrl, sourceRef)
            }

            // Listing number is formatted into the environment host
            if (RemoteConfigImpl.getInstance().isVariantTwo) {
                // A new AppPreferences is made on each call to read the host, which is used as the
                // format pattern.
                return java.lang.String.format(AppPreferences().getEnvironmentHost(), listingNumber)
            }
        }

        return url
    }

    // True if either coordinates or a non-blank street address exist; this drives action 4 in
    // mediaActions.
    fun hasAnyLocation(): Boolean {
        return hasGeographicLocation() || hasStreetAddress()
    }

    // An auction needs both a date and a non-blank venue; either one alone gives false.
    fun hasAuction(): Boolean {
        return auctionDate != null && !TextFormatter2.isBlankText(auctionVenue)
    }

    fun hasGeographicLocation(): Boolean {
        return geographicLocation != null
    }

    fun hasStreetAddress(): Boolean {
        return !TextFormatter2.isBlankText(streetAddress)
    }

    /** An agency id of 0 or less is no agency (as in SearchCriteria). */
    fun hasAgencyId(): Boolean = agencyId > 0

    // Each nullable field is written as an int flag, 0 for null and 1 for present, followed by its
    // payload only when the flag is 1. Each list is written as a flag, then its size, then each
    // element. address, isFavourited and media are not written, because init rebuilds them on
    // read. Adding or reordering a field here needs the same change in createFromParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(listingNumber)
        dest.writeInt(listingType)
        dest.writeInt(listingStatus)
        dest.writeString(url)
        // A null propertyType writes only 0; a present one writes 1 and then its own fields.
        if (propertyType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            propertyType!!.writeToParcel(dest, flags)
        }
        dest.writeDouble(price)
        dest.writeString(displayPrice)
        if (bathrooms == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(bathrooms!!)
        }
        if (bedrooms == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(bedrooms!!)
        }
        if (garages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(garages!!)
        }
        if (size == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            size!!.writeToParcel(dest, flags)
        }
        dest.writeString(descriptionHeader)
        dest.writeString(description)
        dest.writeString(streetAddress)
        dest.writeString(suburb)
        dest.writeString(city)
        dest.writeString(province)
        dest.writeInt(suburbId)
        dest.writeInt(cityId)
        dest.writeInt(provinceId)
        // For example, two show days write 1, 2 and then two ShowDay payloads. An empty list
        // writes 1, 0, and null writes only 0, so null and empty stay distinct after a round trip.
        if (showDays == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(showDays!!.size)
            for (showDay in showDays!!) {
                showDay.writeToParcel(dest, flags)
            }
        }
        if (details == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(details!!.size)
            for (listingDetailsGroup in details!!) {
                listingDetailsGroup.writeToParcel(dest, flags)
            }
        }
        if (contacts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(contacts!!.size)
            for (contactPerson in contacts!!) {
                contactPerson.writeToParcel(dest, flags)
            }
        }
        dest.writeString(agencyName)
        dest.writeString(agencyLogoUrl)
        // The Boolean is stored as an int and read back as "not 0".
        dest.writeInt(if (isPrivateListing) 1 else 0)
        if (images == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            images!!.writeToParcel(dest, flags)
        }
        // writeParcelable records null or the class name by itself, so this field needs no flag of
        // ours.
        dest.writeParcelable(geographicLocation, flags)
        if (pointOfInterestCategories == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pointOfInterestCategories!!.size)
            for (pointOfInterestCategory in pointOfInterestCategories!!) {
                pointOfInterestCategory.writeToParcel(dest, flags)
            }
        }
        dest.writeString(youTubeVideoTourId)
        dest.writeString(matterportSpaceId)
        dest.writeString(eyeSpy360Id)
        if (banners == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            banners!!.writeToParcel(dest, flags)
        }
        if (badges == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            badges!!.writeToParcel(dest, flags)
        }
        if (keyFeaturesLeft == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(keyFeaturesLeft!!.size)
            for (listingKeyFeatureModel in keyFeaturesLeft!!) {
                listingKeyFeatureModel.writeToParcel(dest, flags)
            }
        }
        if (keyFeaturesRight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(keyFeaturesRight!!.size)
            for (listingKeyFeatureModel in keyFeaturesRight!!) {
                listingKeyFeatureModel.writeToParcel(dest, flags)
            }
        }
        if (parkingSpaces == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(parkingSpaces!!)
        }
        dest.writeString(sourceRef)
        // writeSerializable also records null by itself, so a missing auctionDate needs no flag.
        dest.writeSerializable(auctionDate)
        dest.writeString(auctionVenue)
        dest.writeInt(agencyId)
        dest.writeString(suburbTrendsUrl)
        if (soldPrices == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(soldPrices!!.size)
            for (soldPricesItem in soldPrices!!) {
                soldPricesItem.writeToParcel(dest, flags)
            }
        }
        dest.writeString(soldPricesSuburbUrl)
        if (googleAnalyticsV4 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            googleAnalyticsV4!!.writeToParcel(dest, flags)
        }
    }

    companion object {

        /**
         * Positional arguments: the first is the street address and the second is the suburb.
         */
        private const val ADDRESS_FORMAT = "%1\$s, %2\$s"

        @JvmField
        val CREATOR: Parcelable.Creator<Listing> = Creator()
    }

    class Creator : Parcelable.Creator<Listing> {
        /**
         * Reads the fields in exactly the order writeToParcel writes them. Each flag int is read
         * before its payload, so a 0 skips the payload read and keeps the stream aligned.
         */
        override fun createFromParcel(source: Parcel): Listing {
            val listingNumber = source.readString()
            val listingType = source.readInt()
            val listingStatus = source.readInt()
            val url = source.readString()
            val propertyType = if (source.readInt() == 0) null else PropertyType.CREATOR.createFromParcel(source)
            val price = source.readDouble()
            val displayPrice = source.readString()
            val bathrooms = if (source.readInt() == 0) null else source.readFloat()
            val bedrooms = if (source.readInt() == 0) null else source.readFloat()
            val garages = if (source.readInt() == 0) null else source.readFloat()
            val size = if (source.readInt() == 0) null else Measurement.CREATOR.createFromParcel(source)
            val descriptionHeader = source.readString()
            val description = source.readString()
            val streetAddress = source.readString()
            val suburb = source.readString()
            val city = source.readString()
            val province = source.readString()
            val suburbId = source.readInt()
            val cityId = source.readInt()
            val provinceId = source.readInt()
            val showDays = if (source.readInt() == 0) null else {
                val count = source.readInt()
                // The count written before the elements sets the initial capacity, and exactly
                // that many elements are read.
                val items = ArrayList<ShowDay>(count)
                for (i in 0 until count) {
                    // parcelableCreator finds the creator for the named type, so ShowDay must be a
                    // Parcelable with a creator.
                    items.add(parcelableCreator<ShowDay>().createFromParcel(source))
                }
                items
            }
            val details = if (source.readInt() == 0) null else {
                val count = source.readInt()
                val items = ArrayList<ListingDetailsGroup>(count)
                for (i in 0 until count) {
                    items.add(ListingDetailsGroup.CREATOR.createFromParcel(source))
                }
                items
            }
            val contacts = if (source.readInt() == 0) null else {
                val count = source.readInt()
                val items = ArrayList<ContactPerson>(count)
                for (i in 0 until count) {
                    items.add(ContactPerson.CREATOR.createFromParcel(source))
                }
                items
            }
            val agencyName = source.readString()
            val agencyLogoUrl = source.readString()
            val isPrivateListing = source.readInt() != 0
            val images = if (source.readInt() == 0) null else ImageGallery.CREATOR.createFromParcel(source)
            // Loaded with Listing's class loader, which must be able to load Coordinates.
            val geographicLocation: Coordinates? = source.readParcelable(Listing::class.java.classLoader)
            val pointOfInterestCategories = if (source.readInt() == 0) null else {
                val count = source.readInt()
                val items = ArrayList<PointOfInterestCategory>(count)
                for (i in 0 until count) {
                    items.add(parcelableCreator<PointOfInterestCategory>().createFromParcel(source))
                }
                items
            }
            val youTubeVideoTourId = source.readString()
            val matterportSpaceId = source.readString()
            val eyeSpy360Id = source.readString()
            val banners = if (source.readInt() == 0) null else BannersModel.CREATOR.createFromParcel(source)
            val badges = if (source.readInt() == 0) null else BadgesModel.CREATOR.createFromParcel(source)
            val keyFeaturesLeft = if (source.readInt() == 0) null else {
                val count = source.readInt()
                val items = ArrayList<ListingKeyFeatureModel>(count)
                for (i in 0 until count) {
                    items.add(ListingKeyFeatureModel.CREATOR.createFromParcel(source))
                }
                items
            }
            val keyFeaturesRight = if (source.readInt() == 0) null else {
                val count = source.readInt()
                val items = ArrayList<ListingKeyFeatureModel>(count)
                for (i in 0 until count) {
                    items.add(ListingKeyFeatureModel.CREATOR.createFromParcel(source))
                }
                items
            }
            val parkingSpaces = if (source.readInt() == 0) null else source.readFloat()
            val sourceRef = source.readString()
            // Returns null when a null date was written; otherwise it returns the Date that was
            // written.
            val auctionDate = source.readSerializable() as Date?
            val auctionVenue = source.readString()
            val agencyId = source.readInt()
            val suburbTrendsUrl = source.readString()
            val soldPrices = if (source.readInt() == 0) null else {
                val count = source.readInt()
                val items = ArrayList<SoldPricesItem>(count)
                for (i in 0 until count) {
                    items.add(parcelableCreator<SoldPricesItem>().createFromParcel(source))
                }
                items
            }
            val soldPricesSuburbUrl = source.readString()
            val googleAnalyticsV4 = if (source.readInt() == 0) null else GoogleAnalyticsV4.CREATOR.createFromParcel(source)
            // Going through the constructor runs init again, so address, media and isFavourited
            // are worked out anew. The favourite flag reflects FavouritesManager at read time, not
            // at write time.
            return Listing(listingNumber,
                    listingType,
                    listingStatus,
                    url,
                    propertyType,
                    price,
                    displayPrice,
                    bathrooms,
                    bedrooms,
                    garages,
                    size,
                    descriptionHeader,
                    description,
                    streetAddress,
                    suburb,
                    city,
                    province,
                    suburbId,
                    cityId,
                    provinceId,
                    showDays,
                    details,
                    contacts,
                    agencyName,
                    agencyLogoUrl,
                    isPrivateListing,
                    images,
                    geographicLocation,
                    pointOfInterestCategories,
                    youTubeVideoTourId,
                    matterportSpaceId,
                    eyeSpy360Id,
                    banners,
                    badges,
                    keyFeaturesLeft,
                    keyFeaturesRight,
                    parkingSpaces,
                    sourceRef,
                    auctionDate,
                    auctionVenue,
                    agencyId,
                    suburbTrendsUrl,
                    soldPrices,
                    soldPricesSuburbUrl,
                    googleAnalyticsV4)
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<Listing?> {
            return arrayOfNulls(size)
        }
    }
}
