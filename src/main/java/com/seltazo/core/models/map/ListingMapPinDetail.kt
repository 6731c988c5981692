/*
 * Represents one listing pin, or a grouped pin when a non-empty list of group listing numbers is
 * given, in which case isMultiple is true. The key comes from MarkerIconFactory.hashListingNumbers
 * over the identifiers, which are worked out once during construction and cached. Parceling writes
 * coordinates, the listing number, the group list, inAreas and a flagged isEnquiredListing, and
 * CREATOR reads them back in that order.
 */
package com.seltazo.core.models.map

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.core.SeenListingsCache
import app.util.MarkerIconFactory
import com.seltazo.core.models.Coordinates

@SuppressLint("ParcelCreator")
class ListingMapPinDetail constructor(
    coordinates: Coordinates?,
    listingNumber: String?,
    mGroupListingNumbers: ArrayList<String>?,
    inAreas: Boolean,
    override val isEnquiredListing: Boolean? = null
) : ListingMapPin(coordinates, inAreas) {

    override var key : Int = 0
        get() {
            return field
        }

    private var mGroupListingNumbers: ArrayList<String>? = null
    private var listingNumbers: ArrayList<String>? = null

    override var coordinates: Coordinates?

    override var inAreas: Boolean
    var listingNumber: String?
    override var type : String = ListingMapPinDetail::class.java.name

    /**
     * Fields must be set before setKey, because it reads identifiers, which caches its first
     * result built from listingNumber and mGroupListingNumbers.
     */
    init {
        this.coordinates = coordinates
        this.listingNumber = listingNumber
        this.mGroupListingNumbers = mGroupListingNumbers
        this.inAreas = inAreas
        setKey()
    }

    override val isMultiple: Boolean get() {
        return !(mGroupListingNumbers == null || mGroupListingNumbers!!.isEmpty())
    }

    private fun setKey() {
        this.key = MarkerIconFactory.hashListingNumbers(identifiers)
    }

    override fun markAsViewed() {
        SeenListingsCache.instance.addListingNumber(listingNumber)
    }

    override fun setIsViewed() {
        SeenListingsCache.instance.addListingNumber(listingNumber)
    }

    /**
     * A grouped pin returns the same list object passed in as mGroupListingNumbers; otherwise it
     * returns a one-element list holding listingNumber, or an empty list when that is null.
     */
    override val identifiers: ArrayList<String> get() {
        if (listingNumbers == null) {

            if (isMultiple) {
                listingNumbers = mGroupListingNumbers
            } else {
                listingNumbers = ArrayList()
                listingNumber?.let { listingNumbers!!.add(it) }
            }
        }

        return listingNumbers ?: ArrayList()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(coordinates, flags)
        dest.writeString(listingNumber)
        // A null group list is written as a length of -1, which createStringArrayList reads back
        // as null.
        dest.writeStringList(mGroupListingNumbers)
        dest.writeInt(if (inAreas!!) 1 else 0)

        if (isEnquiredListing == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isEnquiredListing) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ListingMapPinDetail> {
        override fun createFromParcel(parcel: Parcel): ListingMapPinDetail {

            val coordinates = parcel.readParcelable<Coordinates>(ListingMapPinDetail::class.java.classLoader)

            // Kotlin evaluates these arguments left to right, so the reads follow the write order
            // in writeToParcel.
            return ListingMapPinDetail(
                coordinates, parcel.readString(), parcel.createStringArrayList(), parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<ListingMapPinDetail?> {
            return arrayOfNulls(size)
        }
    }
}
