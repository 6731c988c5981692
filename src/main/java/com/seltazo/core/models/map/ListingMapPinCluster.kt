/*
 * Groups several ListingMapPin children into one pin whose isMultiple is always true. Its key is
 * folded from the children's keys at construction. Its identifiers are gathered from every child
 * on first read and then cached, so both reflect the list as it stood at those moments, not a
 * later assignment to listings. markAsViewed sends every gathered identifier to SeenListingsCache,
 * while setIsViewed does nothing. writeToParcel and CREATOR.createFromParcel share one field
 * order: coordinates, a presence flag with a count and the pins, inAreas, then a presence flag and
 * value for isEnquiredListing.
 */
package com.seltazo.core.models.map

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.core.SeenListingsCache
import com.seltazo.core.models.Coordinates

@SuppressLint("ParcelCreator")
class ListingMapPinCluster constructor(
    coordinates: Coordinates?,
    listings: ArrayList<ListingMapPin>? = null,
    inAreas: Boolean,
    override val isEnquiredListing: Boolean? = null
) : ListingMapPin(coordinates, inAreas) {

    var listings: ArrayList<ListingMapPin>? = null
    override var coordinates: Coordinates? = coordinates
    override var inAreas: Boolean = inAreas
    override var type : String = ListingMapPinCluster::class.java.name
    override var key = 0

    private var listingNumbers: ArrayList<String>? = null

    /**
     * listings must be assigned before setKey runs, since the key is built from it.
     */
    init {
        this.listings = listings
        setKey()
    }

    override val isMultiple: Boolean get() {
        return true
    }

    /**
     * Does nothing for a cluster; only markAsViewed records its children as seen.
     */
    override fun setIsViewed() {}

    /**
     * XOR of the child keys, giving 0 for a null or empty list; for keys 5 and 3 the result is 6,
     * and two children with equal keys cancel to 0.
     */
    private fun setKey() {
        this.key = 0

        if (listings != null) {
            for (listing in listings!!) {
                key = key xor listing.key
            }
        }
    }

    /**
     * Returns true when every child is a DevelopmentMapPinDetail, and also when the list is null
     * or empty.
     */
    fun isAllDevelopments() : Boolean {

        if (listings != null) {
            for (listing in listings!!) {
                if (listing !is DevelopmentMapPinDetail) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * Yields the first child, or null when the list is null or empty.
     */
    fun getFirstisting() : ListingMapPin? {

        return if (listings != null && !listings!!.isEmpty()) {
            listings?.get(0)
        } else null

    }
    /**
     * Flattens each child's identifiers into one list on first read and returns that cached list
     * afterwards; with no children it stays empty.
     */
    override val identifiers: ArrayList<String> get() {
        if (listingNumbers == null) {
            listingNumbers = ArrayList<String>()

            if (listings != null) {
                for (listing in listings!!) {
                    listing.identifiers.let { listingNumbers?.addAll(it) }
                }
            }
        }

        return listingNumbers!!;
    }

    override fun markAsViewed() {
        SeenListingsCache.instance.addListingNumbers(identifiers)
    }

    override fun describeContents(): Int = 0

    val mapPins: List<ListingMapPin>? get() = listings

    /**
     * Write order must match createFromParcel exactly; each nullable value is preceded by an int
     * flag of 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(coordinates, flags)

        if (listings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(listings!!.size)

            for (listing in listings!!) {
                dest.writeParcelable(listing, flags)
            }
        }

        dest.writeInt(if (inAreas!!) 1 else 0)

        if (isEnquiredListing == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isEnquiredListing) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ListingMapPinCluster> {
        override fun createFromParcel(parcel: Parcel): ListingMapPinCluster {

            val coordinates = parcel.readParcelable<Coordinates>(ListingMapPinCluster::class.java.classLoader)

            var listings : ArrayList<ListingMapPin>? = null
            var hasListings = parcel.readInt() // 1 when the list was written, 0 when it was null

            if (hasListings != 0) {
                val count = parcel.readInt()
                listings = ArrayList(count)

                for (i in 0 until count) {
                    listings.add(parcel.readParcelable(ListingMapPinCluster::class.java.classLoader))
                }
            }

            val inAreas = parcel.readInt() != 0
            var isEnquiredListing : Boolean? = null
            val nullAware = parcel.readInt()

            if (nullAware != 0) {
                isEnquiredListing = parcel.readInt() != 0
            }

            return ListingMapPinCluster(
                coordinates,
                listings, inAreas, isEnquiredListing
            )
        }

        override fun newArray(size: Int): Array<ListingMapPinCluster?> {
            return arrayOfNulls(size)
        }
    }
}
