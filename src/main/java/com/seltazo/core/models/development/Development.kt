/*
 * Holds one development's details, derives display values from them and carries the whole record
 * across Android Parcels. Construction runs init, which rewrites streetAddress into a
 * street-plus-suburb string, so later readers such as hasStreetAddress and writeToParcel see the
 * combined value. getDevelopmentUrl and getDevelopmentPropertyTypeDescription also read remote
 * config and app string resources. writeToParcel and Creator.createFromParcel form a matched pair:
 * they walk the same fields in the same order, mark each nullable nested object or list with a 0/1
 * flag and each list with its size, so any field change must be made in both.
 */
package com.seltazo.core.models.development

import kotlinx.parcelize.parcelableCreator
import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.seltazo.App
import com.seltazo.core.models.ContactPerson
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.DevelopmentUnit
import com.seltazo.core.models.ImageGallery
import com.seltazo.core.models.Price
import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.IGoogleAnalytics
import app.config.RemoteConfigImpl
import app.resources.ResourceIds
import app.util.TextFormatter2.isBlankText
import java.util.Date
import java.util.Locale

/**
 * The companion object supplies CREATOR, and both Parcel directions are coded by hand below.
 */
@SuppressLint("ParcelCreator")
class Development(

        var apartments: Int = 0,

        var city: String?,

        var cityId: Int,

        var contacts: ArrayList<ContactPerson>?,

        var description: String?,

        var descriptionHeading: String?,

        var developerLogoUrl: String?,

        var developerName: String?,

        var facilities: ArrayList<DevelopmentFacilityCategory>?,

        var houses: Int = 0,

        var developmentId: Int = 0,

        var images: ImageGallery?,

        var location: Coordinates?,

        var listingNumber: String?,

        var name: String?,

        var plans: ArrayList<DevelopmentPlan>?,

        var plots: Int = 0,

        var priceFrom: Price?,

        var priceTo: Price?,

        var streetAddress: String? = null,

        var suburb: String?,

        var suburbId: Int,

        var townhouses: Int = 0,

        var url: String?,

        var units: List<DevelopmentUnit>?,

        var developmentPropertyType: Int,

        var noTransferDuty: Boolean,

        var developmentType: Int,

        var listDate: Date?,

        var developmentSubTypeDescription: String?,

        override var googleAnalyticsV4: GoogleAnalyticsV4?,

        var youTubeVideoId: String? = null

) : Parcelable, IGoogleAnalytics {

    /**
     * A streetAddress that isBlankText reports as blank is left as it was, so no lone suburb is
     * ever stored.
     */
    init {
        // Combine the street address with the suburb
        if (!streetAddress.isBlankText()) {
            // For example, streetAddress "12 Oak Road" with suburb "Hillview" becomes "12 Oak
            // Road, Hillview".
            streetAddress = String.format(Locale.getDefault(), ADDRESS_FORMAT, streetAddress, suburb)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Development> = Creator()

        /**
         * Positional placeholders: argument 1 is the street and argument 2 the suburb, joined by a
         * comma and a space.
         */
        const val ADDRESS_FORMAT = "%1\$s, %2\$s"
    }

    /**
     * Reads the value left by init, so for an unchanged object it is true exactly when init did
     * the combining.
     */
    fun hasStreetAddress() = !streetAddress.isBlankText()

    fun hasContacts() = !this.contacts.isNullOrEmpty()

    fun hasFacilities() = !this.facilities.isNullOrEmpty()

    fun hasLocation() = this.location != null

    fun hasPlans() = !this.plans.isNullOrEmpty()

    /**
     * Returns the images of the first plan whose id equals planId; null when plans is null or no
     * plan matches.
     */
    fun getPlanGallery(planId: Int): ImageGallery? {
        this.plans?.forEach {
            if (it.id == planId) {
                return it.images
            }
        }
        return null
    }

    fun hasUnits() = !this.units.isNullOrEmpty()

    /**
     * Walks contacts in list order, skipping null entries, and returns the first number of the
     * first person for whom hasAnyContactNumber is true; null when there are no contacts or none
     * qualify.
     */
    fun getContactNumber(): String? {
        if (hasContacts()) {
            for (i in 0 until (this.contacts?.size ?: 0)) {
                val person = this.contacts?.get(i)
                if (person != null) {
                    if (person.hasAnyContactNumber()) {
                        // Index 0 is read without a size check, so this relies on
                        // hasAnyContactNumber being true only when contactNumbers has an entry.
                        return person.contactNumbers[0].number
                    }
                }
            }
        }
        return null
    }

    /**
     * A non-blank remote-config template wins and is formatted with developmentId, so a template
     * ending in "/%d" with id 42 gives a string ending in "/42"; otherwise the stored url is
     * returned, which may be null.
     */
    fun getDevelopmentUrl(): String? {
        val developmentShareUrl = if (!RemoteConfigImpl.getInstance().developmentShareUrl.isBlankText()) {
            String.format(RemoteConfigImpl.getInstance().developmentShareUrl, this.developmentId)
        } else {
            this.url
        }
        return developmentShareUrl
    }

    /**
     * Values 0, 1 and 2 each pick their own label resource; every other value falls back to the
     * label used for 2.
     */
    fun getDevelopmentPropertyTypeDescription(): String {
        return when (developmentPropertyType) {
            2 -> App.getStringValue(ResourceIds.propertyTypeLabel2)
            1 -> App.getStringValue(ResourceIds.propertyTypeLabel1)
            0 -> App.getStringValue(ResourceIds.propertyTypeLabel0)
            else -> App.getStringValue(ResourceIds.propertyTypeLabel2)
        }
    }

    fun getDevelopmentUnits(): List<DevelopmentUnit>? {
        return units
    }

    /**
     * Builds a fresh list with one code per condition met, in a fixed order: images, then video
     * id, then location; an empty list means none apply.
     */
    fun getMediaActions(): ArrayList<Int> {
        val actions = arrayListOf<Int>()

        // With the safe calls a null images object yields null, which is not false, so only a
        // present, non-empty image list adds its code.
        if (this.images?.images?.isNullOrEmpty() == false) {
            actions.add(6)
        }

        if (this.youTubeVideoId != null) {
            actions.add(2)
        }

        if (this.hasLocation()) {
            actions.add(4)
        }

        return actions
    }

    override fun describeContents() = 0

    /**
     * The order here is the wire format: createFromParcel reads the same fields in the same
     * sequence, so adding, removing or reordering a write without the matching read shifts every
     * later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(apartments)
        dest.writeString(city)
        dest.writeInt(cityId)
        // Nullable lists are written as a 0 flag for null, or a 1 flag, the size and then each
        // element; an empty list gives 1, 0 and no elements, so null and empty stay distinct after
        // restoring.
        if (contacts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(contacts!!.size)
            for (contact in contacts!!) {
                contact.writeToParcel(dest, flags)
            }
        }
        dest.writeString(description)
        dest.writeString(descriptionHeading)
        dest.writeString(developerLogoUrl)
        dest.writeString(developerName)
        if (facilities == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(facilities!!.size)
            for (category in facilities!!) {
                category.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(houses)
        dest.writeInt(developmentId)
        // Nullable single objects get the same 0/1 flag, with the object's own fields following
        // the 1.
        if (images == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            images!!.writeToParcel(dest, flags)
        }
        // writeParcelable records the value's class along with it and handles null itself, so no
        // separate flag is written.
        dest.writeParcelable(location, flags)
        dest.writeString(listingNumber)
        dest.writeString(name)
        if (plans == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(plans!!.size)
            for (plan in plans!!) {
                plan.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(plots)
        if (priceFrom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            priceFrom!!.writeToParcel(dest, flags)
        }
        if (priceTo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            priceTo!!.writeToParcel(dest, flags)
        }
        // streetAddress goes out in its combined form, as produced by init.
        dest.writeString(streetAddress)
        dest.writeString(suburb)
        dest.writeInt(suburbId)
        dest.writeInt(townhouses)
        dest.writeString(url)
        if (units == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(units!!.size)
            for (unit in units!!) {
                unit.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(developmentPropertyType)
        // The boolean travels as 1 or 0; the reader treats any non-zero int as true.
        dest.writeInt(if (noTransferDuty) 1 else 0)
        dest.writeInt(developmentType)
        // The Date goes through Java serialization; writeSerializable accepts null, which is read
        // back as null.
        dest.writeSerializable(listDate)
        dest.writeString(developmentSubTypeDescription)
        if (googleAnalyticsV4 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            googleAnalyticsV4!!.writeToParcel(dest, flags)
        }
        dest.writeString(youTubeVideoId)
    }

    /**
     * Rebuilds a Development from a Parcel written by writeToParcel; it must consume exactly the
     * bytes that method wrote, in the same order.
     */
    class Creator : Parcelable.Creator<Development> {

        override fun newArray(size: Int): Array<Development?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): Development {

            var apartments = parcel.readInt()
            var city = parcel.readString()
            var cityId = parcel.readInt()

            var contacts: ArrayList<ContactPerson>? = if (parcel.readInt() == 0) null else {
                // The size is read first, then Array's initializer runs once per index in
                // ascending order, each createFromParcel call consuming one element's bytes; the
                // array is then spread into a mutable ArrayList.
                arrayListOf(*Array(parcel.readInt()) {
                    ContactPerson.CREATOR.createFromParcel(parcel)
                })
            }

            var description = parcel.readString()
            var descriptionHeading = parcel.readString()
            var developerLogoUrl = parcel.readString()
            var developerName = parcel.readString()

            var facilities = if (parcel.readInt() == 0) null else {
                arrayListOf(*Array(parcel.readInt()) { DevelopmentFacilityCategory.CREATOR.createFromParcel(parcel) })
            }

            var houses = parcel.readInt()
            var developmentId = parcel.readInt()
            var images = if (parcel.readInt() == 0) null else ImageGallery.CREATOR.createFromParcel(parcel)
            // Matches writeParcelable above: the given class loader resolves the recorded class,
            // and a written null comes back as null.
            var location: Coordinates? = parcel.readParcelable(Development::class.java.classLoader)

            var listingNumber = parcel.readString()
            var name = parcel.readString()
            var plans = if (parcel.readInt() == 0) null else {
                arrayListOf(*Array(parcel.readInt()) { DevelopmentPlan.CREATOR.createFromParcel(parcel) })
            }
            var plots = parcel.readInt()
            // parcelableCreator looks up Price's Parcelable creator by its type, so Price must
            // provide one.
            var priceFrom = if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel)
            var priceTo = if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel)
            var streetAddress = parcel.readString()
            var suburb = parcel.readString()
            var suburbId = parcel.readInt()
            var townhouses = parcel.readInt()
            var url = parcel.readString()
            val units = if (parcel.readInt() == 0) null else {
                arrayListOf(*Array(parcel.readInt()) { DevelopmentUnit.CREATOR.createFromParcel(parcel) })
            }
            var developmentPropertyType = parcel.readInt()
            var noTransferDuty = parcel.readInt() != 0
            var developmentType = parcel.readInt()
            // The nullable cast keeps a null listDate as null, matching the writing side.
            var listDate = parcel.readSerializable() as Date?
            var developmentSubTypeDescription = parcel.readString()
            var googleAnalyticsV4 = if (parcel.readInt() == 0) null else
                GoogleAnalyticsV4.CREATOR.createFromParcel(parcel)
            var youTubeVideoId = parcel.readString()

            // Passing the values through the primary constructor runs init again on the restored
            // streetAddress, so the already combined value is put back afterwards.
            return Development(
                    apartments = apartments,
                    city = city,
                    cityId = cityId,
                    contacts = contacts,
                    description = description,
                    descriptionHeading = descriptionHeading,
                    developerLogoUrl = developerLogoUrl,
                    developerName = developerName,
                    facilities = facilities,
                    houses = houses,
                    developmentId = developmentId,
                    images = images,
                    location = location,
                    listingNumber = listingNumber,
                    name = name,
                    plans = plans,
                    plots = plots,
                    priceFrom = priceFrom,
                    priceTo = priceTo,
                    streetAddress = streetAddress,
                    suburb = suburb,
                    suburbId = suburbId,
                    townhouses = townhouses,
                    url = url,
                    units = units,
                    developmentPropertyType = developmentPropertyType,
                    noTransferDuty = noTransferDuty,
                    developmentType = developmentType,
                    listDate = listDate,
                    developmentSubTypeDescription = developmentSubTypeDescription,
                    googleAnalyticsV4 = googleAnalyticsV4,
                    youTubeVideoId = youTubeVideoId
            ).also { it.streetAddress = streetAddress }
        }
    }
}
