/*
 * SearchArea subtype that adds a distance and is passed between Android components as a
 * Parcelable. It overrides the base properties and hands them to the SearchArea constructor,
 * filling the remaining base arguments with fixed values. Only the seven constructor fields are
 * parceled, written by writeToParcel and read back by Creator in the same order.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class NearbySearchArea (
    override var areaType: Int = 0,
    override var areaId: Int = 0,
    override var areaName: String? = null,
    override var parentId: Int = 0,
    override var parentName: String? = null,
    override var location: Coordinates? = null,
    var distance : Double = 0.0) : SearchArea(
    0, areaType, areaId, areaName, null, 0, false, parentId, parentName, location) {

    override fun hashCode(): Int {
        // Distance is truncated to Int before it is added, so distances of 2.3 and 2.9 hash alike.
        return super.hashCode() * 7 + distance.toInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(areaType)
        dest.writeInt(areaId)
        dest.writeString(areaName)
        dest.writeInt(parentId)
        dest.writeString(parentName)
        // Location is written as a nested Parcelable and is read back using this class's class
        // loader.
        dest.writeParcelable(location, flags)
        dest.writeDouble(distance)

    }

    class Creator : Parcelable.Creator<NearbySearchArea> {
        override fun createFromParcel(parcel: Parcel): NearbySearchArea {
            return NearbySearchArea(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readParcelable(NearbySearchArea::class.java.classLoader),
                parcel.readDouble())
        }

        override fun newArray(size: Int): Array<NearbySearchArea?> {
            return arrayOfNulls(size)
        }

    }


    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NearbySearchArea> = Creator()
    }
}
