/*
 * Holds a category name and its list of facility strings, and flattens both into a Parcel so they
 * can pass between Android components. The writer and the creator must keep the same field order:
 * the name string first, then the string list.
 */
package com.seltazo.core.models.development

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class DevelopmentFacilityCategory(//Name of the category
        var categoryName: String?, //Facilities grouped into category
        var facilities: ArrayList<String>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order written here is the order createFromParcel reads back, so both must change
     * together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(categoryName)
        dest.writeStringList(facilities)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DevelopmentFacilityCategory> = object : Parcelable.Creator<DevelopmentFacilityCategory> {
            override fun createFromParcel(parcel: Parcel): DevelopmentFacilityCategory {
                return DevelopmentFacilityCategory(parcel.readString(), parcel.createStringArrayList()!!)
            }

            override fun newArray(size: Int): Array<DevelopmentFacilityCategory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
