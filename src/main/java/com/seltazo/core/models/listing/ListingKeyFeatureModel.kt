/*
 * Wraps one listing key feature for display, built from a ListingKeyFeature or read back from a
 * Parcel in the same field order writeToParcel uses.
 */
package com.seltazo.core.models.listing

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.seltazo.core.restservice.model.ListingKeyFeature

@SuppressLint("ParcelCreator")
data class ListingKeyFeatureModel(var iconOnly: Boolean, var value: String?, var text: String?, var icon: String?) : Parcelable {

    /**
     * quantity and label only re-expose value and text under other names.
     */
    val quantity: String?
        get() = value

    val label: String?
        get() = text

    /**
     * iconOnly is true exactly when the source value is null, e.g. a feature with only an icon and
     * text.
     */
    constructor(listingKeyFeature: ListingKeyFeature) : this(listingKeyFeature.value == null, listingKeyFeature.value, listingKeyFeature.text, listingKeyFeature.icon) {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0; createFromParcel treats any nonzero int as true.
        dest.writeInt(if (iconOnly) 1 else 0)
        dest.writeString(value)
        dest.writeString(text)
        dest.writeString(icon)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ListingKeyFeatureModel> = object : Parcelable.Creator<ListingKeyFeatureModel> {
            override fun createFromParcel(`in`: Parcel): ListingKeyFeatureModel {
                return ListingKeyFeatureModel(`in`.readInt() != 0, `in`.readString(), `in`.readString(), `in`.readString())
            }

            override fun newArray(size: Int): Array<ListingKeyFeatureModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
