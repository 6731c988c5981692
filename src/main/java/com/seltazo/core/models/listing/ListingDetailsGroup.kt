/*
 * Holds a named group of detail items and moves it through a Parcel, handing each item to
 * ListingDetailsItem's own write and CREATOR.
 */
package com.seltazo.core.models.listing

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ListingDetailsGroup(var name: String?, var items: ArrayList<ListingDetailsItem>?) : Parcelable {

    fun hasItems(): Boolean {
        // False when items is null or empty, so callers need not check both cases.
        return !(items == null || items!!.isEmpty())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // A leading 0 or 1 flag keeps a null list distinct from an empty one; createFromParcel
        // reads the same flag first.
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items!!.size)
            for (value in items!!) {
                value.writeToParcel(dest, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ListingDetailsGroup> = object : Parcelable.Creator<ListingDetailsGroup> {
            override fun createFromParcel(`in`: Parcel): ListingDetailsGroup {
                return ListingDetailsGroup(`in`.readString(),
                        if (`in`.readInt() == 0)
                            null
                        else {
                            // Count n was written just before the items, e.g. 3 means three
                            // ListingDetailsItem reads in a row.
                            val n = `in`.readInt()
                            ArrayList<ListingDetailsItem>(Array(n) { ListingDetailsItem.CREATOR.createFromParcel(`in`) }.asList())
                        })

            }

            override fun newArray(size: Int): Array<ListingDetailsGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
