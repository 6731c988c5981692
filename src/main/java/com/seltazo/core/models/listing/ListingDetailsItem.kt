/*
 * Holds a detail label with its list of string values and copies both fields through a Parcel in a
 * fixed order.
 */
package com.seltazo.core.models.listing

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ListingDetailsItem(var name: String?, var values: List<String>?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // Parcel writes a null list as a length of -1, and createStringArrayList turns that back
        // into null, so null and empty stay distinct.
        dest.writeStringList(values)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ListingDetailsItem> = object : Parcelable.Creator<ListingDetailsItem> {
            override fun createFromParcel(`in`: Parcel): ListingDetailsItem {
                return ListingDetailsItem(`in`.readString(), `in`.createStringArrayList())
            }

            override fun newArray(size: Int): Array<ListingDetailsItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
