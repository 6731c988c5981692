/*
 * Holds a listing's badge codes, an availability date and a property type, parcelable for Android.
 * writeToParcel marks each nullable part with a 0/1 flag, and the Creator reads them back in the
 * same order. show tells whether there is any badge to display.
 */
package com.seltazo.core.models.listing

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.seltazo.core.models.PropertyType
import java.util.Date

@SuppressLint("ParcelCreator")
class BadgesModel(
    var badges: List<Int>? = null,
    var dateAvailable: Date? = null,
    var propertyType: PropertyType? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * False for both a null and an empty list, so for example [2] gives true and [] gives false.
     */
    val show: Boolean
        get() {
            if (badges != null) {
                return !badges!!.isEmpty()
            }
            return false
        }

    /**
     * Layout: flag, then size and each code if present, then the date, then a flag followed by the
     * property type's own parcel data.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        if (badges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(badges!!.size)
            for (badge in badges!!) {
                parcel.writeInt(badge)
            }
        }
        parcel.writeSerializable(this.dateAvailable)
        if (propertyType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // PropertyType writes itself inline, so its CREATOR must consume exactly these bytes
            // before anything after it is read.
            propertyType!!.writeToParcel(parcel, i)
        }
    }

    class Creator : Parcelable.Creator<BadgesModel> {
        override fun createFromParcel(parcel: Parcel): BadgesModel {
            val badges: ArrayList<Int>?
            if (parcel.readInt() == 0) {
                badges = null
            } else {
                // The size written before the codes sets how many ints are read, which keeps the
                // parcel position aligned.
                val size: Int = parcel.readInt()
                badges = ArrayList<Int>(size)
                for (i in 0..<size) {
                    badges.add(parcel.readInt())
                }
            }
            val dateAvailable: Date? = parcel.readSerializable() as Date?
            val propertyType: PropertyType?
            if (parcel.readInt() == 0) {
                propertyType = null
            } else {
                // Delegates to PropertyType's own CREATOR, mirroring the inline write above.
                propertyType = PropertyType.CREATOR.createFromParcel(parcel)
            }
            return BadgesModel(badges, dateAvailable, propertyType)
        }

        override fun newArray(i: Int): Array<BadgesModel?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgesModel> = Creator()
    }
}
