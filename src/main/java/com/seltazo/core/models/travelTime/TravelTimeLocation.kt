/*
 * Represents a named travel-time location with an id and optional coordinates. Equality and the
 * hash use the name and the location but ignore the id. Two checks test readiness: isCompleted
 * needs a non-blank name and coordinates, while isValid needs only coordinates. The parcel order
 * is id, name, then location.
 */
package com.seltazo.core.models.travelTime

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.seltazo.core.models.Coordinates

import app.util.TextFormatter2

@SuppressLint("ParcelCreator")
class TravelTimeLocation(var id: Long = 0,
                         var name: String? = null,
                         var location: Coordinates? = null) : Parcelable {

    /**
     * Uses id 0 for locations that are built only from a name and coordinates.
     */
    constructor(name: String?, coordinates: Coordinates?) : this(0, name, coordinates)

    override fun describeContents(): Int =
            0

    override fun equals(other: Any?): Boolean =
            when {
                other == null -> false
                other === this -> true
                other !is TravelTimeLocation -> false
                else -> name == other.name &&
                        location == other.location
            }

    override fun hashCode(): Int {
        // All blank names share a base of 13. Otherwise the base is 91 plus the name's hash. When
        // a location is present, the hash becomes 7 * base + the location's hash. Because equal
        // names give an equal base, this stays consistent with equals.
        var hash = if (TextFormatter2.isBlankText(name)) 13 else 91 + (name?.hashCode() ?: 0)
        location?.let { hash = 7 * hash + it.hashCode() }

        return hash
    }

    /**
     * A location with coordinates but a blank name is valid but not completed.
     */
    fun isCompleted(): Boolean =
            !TextFormatter2.isBlankText(name) &&
                    location != null

    fun isValid(): Boolean =
            location != null

    /**
     * createFromParcel reads in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeParcelable(location, flags)
    }

    companion object CREATOR : Parcelable.Creator<TravelTimeLocation> {
        override fun createFromParcel(parcel: Parcel): TravelTimeLocation =
                TravelTimeLocation(parcel.readLong(), parcel.readString(),
                        parcel.readParcelable(TravelTimeLocation::class.java.classLoader))

        override fun newArray(size: Int): Array<TravelTimeLocation?> =
                arrayOfNulls(size)
    }
}
