/*
 * Parcelable model for a development's map info window, carrying thumbnail, description, price
 * range, suburb and a placeholder flag. The no-argument constructor yields a placeholder. The full
 * constructor passes thumbnail and suburb to MapInfoWindowDetail and then sets every field.
 * writeToParcel and CREATOR must keep the same field order, since the parcel holds values without
 * names.
 */
package com.seltazo.core.models.map

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class DevelopmentMapInfoWindowDetail : MapInfoWindowDetail, Parcelable {

    var developmentId: Int = 0
    override var thumbnailUrl: String? = null
    var description: String? = null
    var priceFromDescription: String? = null
    var priceToDescription: String? = null
    override var suburbName: String? = null
    var suburbId: Int? = null
    var isPlaceHolder: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Delegates with all values empty and isPlaceHolder set to true, so a default instance is
     * always marked as a placeholder.
     */
    constructor() : this(0, null, null, null, null, null, null, true)

    //region Parceling

    constructor(
        developmentId: Int = 0,
        thumbnailUrl: String? = null,
        description: String? = null,
        priceFromDescription: String? = null,
        priceToDescription: String? = null,
        suburbName: String? = null,
        suburbId: Int? = null,
        isPlaceHolder: Boolean = false
    ) : super(thumbnailUrl, suburbName) {
        this.developmentId = developmentId
        this.thumbnailUrl = thumbnailUrl
        this.description = description
        this.priceFromDescription = priceFromDescription
        this.priceToDescription = priceToDescription
        this.suburbName = suburbName
        this.suburbId = suburbId
        this.isPlaceHolder = isPlaceHolder
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(developmentId)
        dest.writeString(thumbnailUrl)
        dest.writeString(description)
        dest.writeString(priceFromDescription)
        dest.writeString(priceToDescription)
        dest.writeString(suburbName)
        // A presence flag precedes the optional suburb id
        if (suburbId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)


            // let is used because suburbId is a mutable property that cannot be smart-cast, and it
            // writes the id right after the 1 flag.
            suburbId?.let {
                dest.writeInt(it)
            }
        }

        // The boolean is stored as an int, 1 for true and 0 for false, and any non-zero value
        // reads back as true.
        dest.writeInt(if (isPlaceHolder) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DevelopmentMapInfoWindowDetail> =
            object : Parcelable.Creator<DevelopmentMapInfoWindowDetail> {
                override fun createFromParcel(parcel: Parcel): DevelopmentMapInfoWindowDetail {
                    // Kotlin evaluates arguments left to right, so the reads follow the write
                    // order. A suburb flag of 0 gives null without consuming an id; otherwise the
                    // next int becomes suburbId.
                    return DevelopmentMapInfoWindowDetail(
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<DevelopmentMapInfoWindowDetail?> {
                    return arrayOfNulls(size)
                }

            }
    }

}
