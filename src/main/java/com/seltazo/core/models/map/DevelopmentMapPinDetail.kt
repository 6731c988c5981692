/*
 * Map pin for a single development, identified by its development id and optionally flagged as
 * enquired. Construction fills identifiers with the id string and derives key from it, so only
 * coordinates, id and the enquired flag are parceled. The rest is rebuilt when CREATOR calls the
 * constructor.
 */
package com.seltazo.core.models.map

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.seltazo.core.models.Coordinates
import app.core.SeenListingsCache
import app.util.MarkerIconFactory

@SuppressLint("ParcelCreator")
class DevelopmentMapPinDetail(
    override var coordinates: Coordinates?,
    var developmentId: Int,
    override val isEnquiredListing: Boolean? = null
) : ListingMapPin(coordinates, false) {

    override var type: String = DevelopmentMapPinDetail::class.java.name
    override var identifiers = arrayListOf<String>()
    override var key = 0

    /**
     * This runs after the property initializers above, so identifiers and key already exist before
     * they are filled here.
     */
    init {
        identifiers.add(developmentId.toString())
        setKey()
    }

    override fun describeContents(): Int {
        return 0
    }

    override val isMultiple: Boolean
        get() = false

    override fun markAsViewed() {
        SeenListingsCache.instance.addListingNumber(developmentId.toString())
    }

    override fun setIsViewed() {
        SeenListingsCache.instance.addListingNumber(developmentId)
    }

    private fun setKey() {
        key = MarkerIconFactory.hashListing(developmentId.toString())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(coordinates, flags)
        dest.writeInt(developmentId)

        // Tri-state encoding: 0 for null, otherwise 1 followed by 1 or 0 for the value.
        if (isEnquiredListing == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isEnquiredListing) 1 else 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DevelopmentMapPinDetail> = object :
            Parcelable.Creator<DevelopmentMapPinDetail> {
            override fun createFromParcel(parcel: Parcel): DevelopmentMapPinDetail {
                // inAreas is not parceled, and the constructor passes false to the base class, so
                // a restored pin always has inAreas false.
                return DevelopmentMapPinDetail(
                    parcel.readParcelable(DevelopmentMapPinDetail::class.java.classLoader),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<DevelopmentMapPinDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
