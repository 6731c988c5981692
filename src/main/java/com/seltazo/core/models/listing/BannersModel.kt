/*
 * Holds a listing's banner codes and an optional show date, parcelable for Android. The banner
 * list is written behind a presence flag and a size so that null and empty round-trip distinctly.
 * show reports whether any banner exists.
 */
package com.seltazo.core.models.listing

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

@SuppressLint("ParcelCreator")
class BannersModel(
    var banners: List<Int>? = null,
    var showDate: Date? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only for a non-null, non-empty list, so null and [] both give false.
     */
    val show: Boolean
        get() {
            if (banners != null) {
                return !banners!!.isEmpty()
            }
            return false
        }

    /**
     * Order: presence flag, size, each code, then the serialized date, matching createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        if (banners == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(banners!!.size)
            for (banner in banners!!) {
                parcel.writeInt(banner)
            }
        }
        parcel.writeSerializable(showDate)
    }

    class Creator : Parcelable.Creator<BannersModel> {
        override fun createFromParcel(parcel: Parcel): BannersModel {
            var banners: ArrayList<Int>? = null
            // A nonzero flag means a list follows; a 0 flag leaves banners null and the next value
            // read is the date.
            if (parcel.readInt() != 0) {
                val size: Int = parcel.readInt()
                banners = ArrayList<Int>(size)
                for (i in 0..<size) {
                    banners.add(parcel.readInt())
                }
            }
            val showDate: Date? = parcel.readSerializable() as Date?
            return BannersModel(banners, showDate)
        }

        override fun newArray(i: Int): Array<BannersModel?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannersModel> = Creator()
    }
}
