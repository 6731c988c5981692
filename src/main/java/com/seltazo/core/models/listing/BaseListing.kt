/*
 * Carries the core fields of a listing: number, type, property type, price text, location names
 * and ids, and parking. It is parcelable, and writeToParcel and the Creator share one field order,
 * with property type and parking behind 0/1 presence flags. searchCriteriaForListing derives a
 * search criteria object from the listing type. Most properties are open for subclasses to
 * override.
 */
package com.seltazo.core.models.listing

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.SearchCriteria

@SuppressLint("ParcelCreator")
open class BaseListing(
    open var listingNumber: String?,
    open var listingType: Int,
    open var propertyType: PropertyType?,
    var priceString: String?,
    open var suburb: String?,
    open var city: String?,
    open var province: String?,
    open var suburbId: Int,
    open var cityId: Int,
    open var provinceId: Int,
    open var parkingSpaces: Float?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Maps listing type 2 to 2 and every other value to 1, so 0 or 3 yield SearchCriteria(1).
     */
    open val searchCriteriaForListing: SearchCriteria
        get() {
            val listingtype = if (this.listingType == 2) 2 else 1
            return SearchCriteria(listingtype)
        }

    /**
     * The field order here must match createFromParcel exactly, because the location ids and names
     * are read positionally.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(this.listingNumber)
        parcel.writeInt(this.listingType)
        if (this.propertyType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // PropertyType writes its own data inline after the flag, and the Creator reads it
            // back with PropertyType.CREATOR.
            this.propertyType!!.writeToParcel(parcel, i)
        }
        parcel.writeString(priceString)
        parcel.writeString(suburb)
        parcel.writeString(city)
        parcel.writeString(province)
        parcel.writeInt(suburbId)
        parcel.writeInt(cityId)
        parcel.writeInt(provinceId)
        // Parking is nullable, so a flag separates null from 0.0f.
        if (parkingSpaces == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(parkingSpaces!!)
        }
    }

    /**
     * Always builds a plain BaseListing, so unparceling through this Creator yields the base
     * class, not a subclass.
     */
    class Creator : Parcelable.Creator<BaseListing> {
        override fun createFromParcel(parcel: Parcel): BaseListing {
            val listingNumber = parcel.readString()
            val listingType = parcel.readInt()
            val propertyType: PropertyType?
            if (parcel.readInt() == 0) {
                propertyType = null
            } else {
                propertyType = PropertyType.CREATOR.createFromParcel(parcel)
            }
            val priceString = parcel.readString()
            val suburb = parcel.readString()
            val city = parcel.readString()
            val province = parcel.readString()
            val suburbId = parcel.readInt()
            val cityId = parcel.readInt()
            val provinceId = parcel.readInt()
            val parkingSpaces: Float?
            if (parcel.readInt() == 0) {
                parkingSpaces = null
            } else {
                parkingSpaces = parcel.readFloat()
            }
            return BaseListing(
                listingNumber, listingType, propertyType, priceString, suburb, city,
                province, suburbId, cityId, provinceId, parkingSpaces
            )
        }

        override fun newArray(i: Int): Array<BaseListing?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseListing> = Creator()
    }
}
