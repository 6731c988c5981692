/*
 * Stores a latitude/longitude pair that can be parcelled, cloned and converted to and from the
 * maps LatLng type. The parcel holds latitude and then longitude, and createFromParcel passes them
 * back in that argument order.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

@SuppressLint("ParcelCreator")
open class Coordinates(var latitude: Double = 0.0, var longitude:Double = 0.0) : Parcelable, Cloneable {

    public override fun clone(): Coordinates {
        return super.clone() as Coordinates
    }
    override fun equals(other: Any?): Boolean {
        // Only objects whose runtime class is exactly Coordinates can be equal, so an instance of
        // a subclass never equals a plain Coordinates.
        if(other != null && other.javaClass == Coordinates::class.java) {
            other as Coordinates
            return other.latitude == latitude && other.longitude == longitude
        }
        return false
    }

    override fun hashCode(): Int {
        // Equal pairs always get equal hashes, but swapped pairs such as (1.0, 2.0) and (2.0, 1.0)
        // share a hash without being equal.
        return latitude.hashCode() + longitude.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<Coordinates> {
        override fun createFromParcel(parcel: Parcel): Coordinates {
            return Coordinates(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<Coordinates?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun fromLatLng(latLng: LatLng) : Coordinates {
            return Coordinates(latLng.latitude, latLng.longitude)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    fun toLatLng() : LatLng {
        return LatLng(latitude, longitude)
    }

    fun toLatLngV3() : LatLng {
        return LatLng(latitude, longitude)
    }

    fun hasValidLatLong() : Boolean {
        // A point lying on either zero axis, such as (0.0, 25.3), returns false.
        return latitude != 0.0 && longitude != 0.0
    }
}
