/*
 * Address value that is parcelled by hand. writeToParcel and CREATOR must handle the five fields
 * in the same order and encoding, or reads shift and fail.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Address(
    val address: String,
    val hasGeolocation: Boolean,
    val isStreetAddressAvailable: Boolean,
    val location: Coordinates?,
    val subTypeDescription: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        // Booleans travel as ints, with 1 for true and 0 for false. The reader treats any non-zero
        // value as true.
        dest.writeInt(if (hasGeolocation) 1 else 0)
        dest.writeInt(if (isStreetAddressAvailable) 1 else 0)
        // Location is nested as its own Parcelable and may be null.
        dest.writeParcelable(location, flags)
        dest.writeString(subTypeDescription)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Address> {
            // Reads fields in write order. The non-null assertion throws if the address string
            // comes back null.
            override fun createFromParcel(parcel: Parcel) = Address(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable(Address::class.java.classLoader),
                parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<Address>(size)
        }
    }
}
