/*
 * Holds a nearby place name with its distance text and sends both through a Parcel as two strings.
 */
package com.seltazo.core.models.listing

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PointOfInterest(var name: String?, var distance: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads name then distance, so the two writes must keep this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(distance)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PointOfInterest> = object : Parcelable.Creator<PointOfInterest> {
            override fun createFromParcel(`in`: Parcel): PointOfInterest {
                return PointOfInterest(`in`.readString(), `in`.readString())
            }

            override fun newArray(size: Int): Array<PointOfInterest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
