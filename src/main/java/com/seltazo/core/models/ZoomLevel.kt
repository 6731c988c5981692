/*
 * Describes the zoom range that applies to one area type and can be passed as a Parcelable. The
 * Double constructor converts nullable bounds to Float and delegates to the Float constructor,
 * where both bounds default to 0f. Parcelling writes the area type and then the lower and upper
 * bounds, and CREATOR reads them back in the same order. Equality and hashing cover all three
 * fields.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

@SuppressLint("ParcelCreator")
class ZoomLevel : Parcelable {

    /**
     * Delegates with only the area type, so both bounds start at 0f, and a null argument leaves
     * that bound at 0f.
     */
    constructor(areaType: Int, zoomLevelLowerBound: Double?, zoomLevelUpperBound: Double?) : this(areaType) {
        if (zoomLevelLowerBound != null) {
            this.zoomLevelLowerBound = zoomLevelLowerBound.toFloat()
        }
        if (zoomLevelUpperBound != null) {
            this.zoomLevelUpperBound = zoomLevelUpperBound.toFloat()
        }
    }

    /**
     * Property initialisers run before this body, so the values passed here replace the 0f
     * defaults.
     */
    constructor(areaType: Int, zoomLevelLowerBound: Float = 0f, zoomLevelUpperBound: Float = 0f) {
        this.areaType = areaType
        this.zoomLevelLowerBound = zoomLevelLowerBound
        this.zoomLevelUpperBound = zoomLevelUpperBound
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so instances of any other class never compare equal.
        if (other == null || ZoomLevel::class.java != other.javaClass) return false

        other as ZoomLevel
        return areaType == other.areaType
                && zoomLevelLowerBound == other.zoomLevelLowerBound
                && zoomLevelUpperBound == other.zoomLevelUpperBound
    }

    override fun hashCode(): Int {
        return Objects.hash(areaType, zoomLevelLowerBound, zoomLevelUpperBound)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order is int, lower float, upper float, matching the arguments of createFromParcel.
        parcel.writeInt(areaType)
        parcel.writeFloat(zoomLevelLowerBound)
        parcel.writeFloat(zoomLevelUpperBound)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ZoomLevel> {
            override fun createFromParcel(parcel: Parcel): ZoomLevel {
                return ZoomLevel(parcel.readInt(), parcel.readFloat(), parcel.readFloat())
            }

            override fun newArray(size: Int): Array<ZoomLevel?> = arrayOfNulls(size)
        }
    }

    /**
     * Has no initialiser and is assigned in the Float constructor, which the Double constructor
     * reaches through delegation.
     */
    var areaType: Int
    var zoomLevelLowerBound: Float = 0f
    var zoomLevelUpperBound: Float = 0f
}
