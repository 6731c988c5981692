/*
 * Defines a search-result entry with type code 1 that holds no data of its own beyond a
 * UserFavouriteDetail built from null, null and false. A parcel carries only one marker int, which
 * the creator reads and throws away before returning a brand-new instance.
 */
package com.seltazo.core.models.searchResults

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.seltazo.core.models.UserFavouriteDetail
import java.io.Serializable

@SuppressLint("ParcelCreator") //CREATOR is used by Parcelable parcelers
class AddFavouriteSearchResult : UserFavouriteDetail(null, null, false), Parcelable, Serializable {

    override fun getSearchType(): Int {
        return 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddFavouriteSearchResult> = object : Parcelable.Creator<AddFavouriteSearchResult> {
            override fun createFromParcel(parcel: Parcel): AddFavouriteSearchResult {
                // Reads the marker int from writeToParcel so that the parcel position stays in
                // step for any data after it.
                parcel.readInt()
                return AddFavouriteSearchResult()
            }

            override fun newArray(size: Int): Array<AddFavouriteSearchResult?> {
                return arrayOfNulls<AddFavouriteSearchResult>(size)
            }
        }
    }
}
