/*
 * Models one listing row of a search result list as a Parcelable, holding price, room counts,
 * address, grouping and promotion data. A result can stand for a group: listingNumbers, groupId
 * and groupedAgencyCount come from the constructor, setGroupInfo or setGroupedListingNumbers.
 * Equals treats two results as the same when their listing numbers match or their grouped lists
 * share an entry. setListingDescription has to be called before listingDescription is read, or it
 * stays null. writeToParcel and CREATOR must keep one field order, with each nullable non-string
 * value prefixed by a 1 or 0 presence int.
 */
package com.seltazo.core.models.searchResults

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.util.CollectionUtils
import app.util.TextFormatter2
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.Measurement
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.IGoogleAnalytics
import com.seltazo.core.models.listing.BadgesModel
import com.seltazo.core.models.listing.BannersModel

/**
 * Open so subclasses can override listingNumber, googleAnalyticsV4 and isFeaturedListing; the
 * CREATOR below always builds this base class.
 */
@SuppressLint("ParcelCreator")
open class ListingSearchResult(
        open var listingNumber: String,
        var listingType: Int,
        var propertyType: PropertyType?,
        var status: Int,
        var price: String?,
        var isPrivateListing: Boolean,
        var imageUrl: String?,
        var brandingImageUrl: String?,
        var bedrooms: Float?,
        var bathrooms: Float?,
        var garages: Float?,
        var suburbName: String?,
        var suburbId: Int,
        var streetAddress: String?,
        var listingNumbers: ArrayList<String>?,
        var groupedAgencyCount: Int?,
        var groupId: Int?,
        var isOffPortal: Boolean,
        var isPremiumListing: Boolean,
        var size: Measurement?,
        var coordinates: Coordinates?,
        var cityName: String?,
        var banners: BannersModel?,
        var badges: BadgesModel?,
        var agencyLogoType: Int,
        var rentalTermDescription: String?,
        var parkingSpaces: Float?,
        var promotedListingId: Int?,
        var showSponsored: Boolean,
        open override var googleAnalyticsV4: GoogleAnalyticsV4?
) : BaseSearchResult(), IGoogleAnalytics, Parcelable {

    /**
     * Set only by setListingDescription; neither it nor the three strip image URLs below are
     * written to the parcel, so they come back null after a parcel round trip.
     */
    var listingDescription: String? = null

    var stripImage1Url: String? = null
    var stripImage2Url: String? = null
    var stripImage3Url: String? = null

    // Listing type 1 maps to search type 1, every other listing type to search type 2
    override fun getSearchType(): Int =
        if (listingType != 1) 2 else 1

    // 0 for agency listings; private listings give 2 for listing type 1, otherwise 1
    fun getContactsType(): Int {
        var contactsType = 0
        if (this.isPrivateListing) {
            contactsType = if (this.listingType == 1) {
                2
            } else {
                1
            }
        }
        return contactsType
    }

    override fun equals(obj: Any?): Boolean {
        // The class must match exactly, so a subclass instance passed as obj is never equal, and a
        // null obj falls through to false.
        if (obj?.javaClass == ListingSearchResult::class.java) {
            val otherSearchResult = obj as ListingSearchResult

            if (otherSearchResult.listingNumber == this.listingNumber) {
                return true
            }

            // Fallback for grouped results: true when both lists are non-empty and share any
            // number, e.g. [A, B] and [B, C]; a listingNumber is never looked up in the other
            // result's list.
            if (this.listingNumbers != null && this.listingNumbers!!.size > 0) {
                val otherListingNumbers = otherSearchResult.listingNumbers
                if (otherListingNumbers != null && otherListingNumbers.size > 0) {
                    return this.listingNumbers!!
                            .any { otherListingNumbers.contains(it) }
                }
            }
        }
        return false
    }

    // Constant, because the grouped fallback lets results with different listingNumber values be equal.
    override fun hashCode(): Int = 0

    /**
     * Joins with bare commas and no null handling, so a missing street gives e.g.
     * "null,Suburb,City".
     */
    fun getFullAddress(): String {
        return "$streetAddress,$suburbName,$cityName"
    }

    fun getGroupedListingNumbers(): ArrayList<String>? {
        return listingNumbers
    }

    fun getIsPrivateListing(): Boolean {
        return isPrivateListing
    }

    val isIsPremiumListing: Boolean
        get() = isPremiumListing

    fun hasImage(): Boolean {
        return !TextFormatter2.isBlankText(imageUrl)
    }

    /**
     * Always false in this class; subclasses may override it.
     */
    open val isFeaturedListing: Boolean
        get() = false

    val isGroupedListing: Boolean
        get() = !CollectionUtils.isNullOrEmpty(listingNumbers)

    /**
     * Overwrites all three group fields, nulls included, so passing nulls clears the grouping.
     */
    fun setGroupInfo(groupId: Int?, groupAgencyCount: Int?, groupedListingNumbers: ArrayList<String>?) {
        this.groupId = groupId
        this.groupedAgencyCount = groupAgencyCount
        this.listingNumbers = groupedListingNumbers
    }

    /**
     * Unlike setGroupInfo, a null argument leaves the current list in place, so this cannot clear
     * a group.
     */
    fun setGroupedListingNumbers(groupedListingNumbers: ArrayList<String>?) {
        if (groupedListingNumbers != null) {
            this.listingNumbers = groupedListingNumbers
        }
    }

    /**
     * Just the listing number, with no other fields.
     */
    override fun toString(): String {
        return listingNumber
    }

    /**
     * Builds only the property part and a trailing " in ", e.g. 3 bedrooms on a house gives the
     * formatted 3, " Bedroom ", the type's shortDescription, then " in "; the result is empty when
     * nothing was appended.
     */
    fun setListingDescription() {
        val sb = StringBuilder()

        appendDescriptionPropertyType(sb)

        if (sb.isNotEmpty()) {
            sb.append(" in ")
        }

        listingDescription = sb.toString()
    }

    private fun appendDescriptionPropertyType(sb: StringBuilder) {
        if (propertyType != null) {
            // Bedroom counts are shown only for houses, apartments and townhouses; the ?. calls
            // with ?: false are needed because propertyType is a mutable property that cannot be
            // smart-cast after the null check.
            if (propertyType?.isHouse() ?: false || propertyType?.isApartment() ?: false || propertyType?.isTownhouse() ?: false) {
                // Null or zero bedrooms add nothing, so no "0 Bedroom" text appears.
                if (bedrooms != null && bedrooms != 0f) {
                    bedrooms?.let { sb.append(TextFormatter2.formatFloatDecimal(it)) }
                    sb.append(" ").append("Bedroom ")
                }
            }
            if (propertyType?.shortDescription != null) {
                sb.append(propertyType?.shortDescription)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each value is written in constructor-parameter order; nullable numbers and nested models
     * follow a 1 (present) or 0 (absent) int, and booleans are written as 1 or 0. createFromParcel
     * reads back the same sequence, so any change here needs the same change there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(listingNumber)
        out.writeInt(listingType)
        if (propertyType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            propertyType?.writeToParcel(out, flags)
        }
        out.writeInt(status)
        out.writeString(price)
        out.writeInt(if (isPrivateListing) 1 else 0)
        out.writeString(imageUrl)
        out.writeString(brandingImageUrl)
        if (bedrooms == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(bedrooms!!)
        }
        if (bathrooms == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(bathrooms!!)
        }
        if (garages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(garages!!)
        }
        out.writeString(suburbName)
        out.writeInt(suburbId)
        out.writeString(streetAddress)
        // writeStringList records a null list distinctly and createStringArrayList returns null
        // for it, so no presence flag is needed.
        out.writeStringList(listingNumbers)
        if (groupedAgencyCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(groupedAgencyCount!!)
        }
        if (groupId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(groupId!!)
        }
        out.writeInt(if (isOffPortal) 1 else 0)
        out.writeInt(if (isPremiumListing) 1 else 0)
        if (size == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            size?.writeToParcel(out, flags)
        }
        // writeParcelable stores the class name with the data, so the reader must use
        // readParcelable with a class loader.
        out.writeParcelable(coordinates, flags)
        out.writeString(cityName)
        if (banners == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            banners?.writeToParcel(out, flags)
        }
        if (badges == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            badges?.writeToParcel(out, flags)
        }
        out.writeInt(agencyLogoType)
        out.writeString(rentalTermDescription)
        if (parkingSpaces == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(parkingSpaces!!)
        }
        if (promotedListingId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(promotedListingId!!)
        }
        out.writeInt(if (showSponsored) 1 else 0)
        if (googleAnalyticsV4 == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            googleAnalyticsV4!!.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingSearchResult> = object : Parcelable.Creator<ListingSearchResult> {
            override fun createFromParcel(input: Parcel): ListingSearchResult {
                // Kotlin evaluates arguments left to right, so each read consumes the parcel in
                // the order writeToParcel wrote it; each presence flag is read just before its
                // value, and readString()!! relies on the listing number always having been
                // written.
                return ListingSearchResult(input.readString()!!, input.readInt(),
                        if (input.readInt() == 0) null else PropertyType.CREATOR.createFromParcel(input),
                        input.readInt(), input.readString(), input.readInt() != 0, input.readString(),
                        input.readString(), if (input.readInt() == 0) null else input.readFloat(),
                        if (input.readInt() == 0) null else input.readFloat(),
                        if (input.readInt() == 0) null else input.readFloat(), input.readString(),
                        input.readInt(), input.readString(), input.createStringArrayList(),
                        if (input.readInt() == 0) null else input.readInt(),
                        if (input.readInt() == 0) null else input.readInt(), input.readInt() != 0,
                        input.readInt() != 0, if (input.readInt() == 0) null else Measurement.CREATOR.createFromParcel(input),
                        input.readParcelable(ListingSearchResult::class.java.classLoader), input.readString(),
                        if (input.readInt() == 0) null else BannersModel.CREATOR.createFromParcel(input),
                        if (input.readInt() == 0) null else BadgesModel.CREATOR.createFromParcel(input),
                        input.readInt(), input.readString(), if (input.readInt() == 0) null else input.readFloat(),
                        if (input.readInt() == 0) null else input.readInt(),
                        input.readInt() != 0, if (input.readInt() != 0) GoogleAnalyticsV4.CREATOR.createFromParcel(input) else null)
            }

            override fun newArray(size: Int): Array<ListingSearchResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
