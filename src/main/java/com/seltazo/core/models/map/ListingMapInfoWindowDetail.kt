/*
 * Parcelable model for a listing's map info window: listing number, price, rental term, bed and
 * bath counts, erf size, suburb, thumbnail and unit. All three constructors end in the full one,
 * which hands thumbnail and suburb to MapInfoWindowDetail. isFavourited is not stored; it is asked
 * of FavouritesManager on each read. writeToParcel and CREATOR must list the fields in the same
 * order, since the parcel carries no names.
 */
package com.seltazo.core.models.map

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.seltazo.core.models.Measurement
import app.core.FavouritesManager

@SuppressLint("ParcelCreator")
class ListingMapInfoWindowDetail : MapInfoWindowDetail, Parcelable {

    var listingNumber: String? = null
    var price: String? = null
    var rentalTermDescrption: String? = null
    var bedrooms: Double = 0.0
    var bathrooms: Double = 0.0
    var erfSize: Measurement? = null
    override var suburbName: String? = null
    override var thumbnailUrl: String? = null
    var suburbId : Int = 0
    var unit: String? = null
    var isPlaceHolder: Boolean = false

    val isFavourited: Boolean
        get() = FavouritesManager.instance.isFavourite(listingNumber)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Empty default that marks the instance as a placeholder, with zero counts and a zero suburb
     * id.
     */
    constructor(): this(null,null,null,0.0,0.0,null,null,null,0,null,true)

    /**
     * Wraps the raw erf size in a Measurement built with the given unit and 1, also keeps unit as
     * its own field, and sets isPlaceHolder to false. For example, erfSize 500.0 with unit u gives
     * Measurement(500.0, u, 1).
     */
    constructor(
        listingNumber: String?,
        price: String?,
        rentalTerm: String?,
        bedRooms: Double,
        bathrooms: Double,
        erfSize: Double,
        suburb: String?,
        thumbnailUrl: String?,
        suburbId: Int,
        unit: String?
    ): this(listingNumber,price,rentalTerm,bedRooms,bathrooms,Measurement(erfSize, unit, 1),suburb,thumbnailUrl,suburbId,unit,false)

    constructor(
        listingNumber: String? = null,
        price: String? = null,
        rentalTermDescrption: String? = null,
        bedrooms: Double = 0.0,
        bathrooms: Double = 0.0,
        erfSize: Measurement? = null,
        suburbName: String?,
        thumbnailUrl: String?,
        suburbId : Int = 0,
        unit: String? = null,
        isPlaceHolder: Boolean = false) : super(thumbnailUrl, suburbName) {

        this.listingNumber = listingNumber
        this.price = price
        this.rentalTermDescrption = rentalTermDescrption
        this.bedrooms = bedrooms
        this.bathrooms = bathrooms
        this.erfSize = erfSize
        this.suburbName = suburbName
        this.thumbnailUrl = thumbnailUrl
        this.suburbId = suburbId
        this.unit = unit
        this.isPlaceHolder = isPlaceHolder
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(listingNumber)
        dest.writeString(price)
        dest.writeString(rentalTermDescrption)
        dest.writeDouble(bedrooms)
        dest.writeDouble(bathrooms)

        // A presence flag precedes the optional erf size
        if (erfSize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Measurement writes its own fields inline with no class name, so reading must call
            // Measurement.CREATOR directly rather than readParcelable.
            erfSize?.writeToParcel(dest, flags)
        }

        dest.writeString(suburbName)
        dest.writeString(thumbnailUrl)
        dest.writeInt(suburbId)
        dest.writeString(unit)
        dest.writeInt(if (isPlaceHolder) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ListingMapInfoWindowDetail> = object :
            Parcelable.Creator<ListingMapInfoWindowDetail> {
            override fun createFromParcel(parcel: Parcel): ListingMapInfoWindowDetail {
                // Reads in write order. An erf flag of 0 yields null without reading any
                // Measurement data, and the final int becomes isPlaceHolder when it is non-zero.
                return ListingMapInfoWindowDetail(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    if (parcel.readInt() == 0) null else Measurement.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            // Returns an array of nulls of the requested size for the Parcelable framework.
            override fun newArray(size: Int): Array<ListingMapInfoWindowDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
