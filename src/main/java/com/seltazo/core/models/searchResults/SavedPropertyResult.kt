/*
 * Wraps a single ListingSearchResult as a saved-property result. The search type is delegated to
 * the wrapped listing. As a data class, its equality follows the wrapped listing. It parcels by
 * nesting the listing as its own parcelable.
 */
package com.seltazo.core.models.searchResults

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class SavedPropertyResult(var listingSearchResult: ListingSearchResult) : BaseSearchResult(), Parcelable {

    override fun describeContents() =
            0

    override fun getSearchType(): Int =
            listingSearchResult.getSearchType()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(listingSearchResult, flags)
    }

    companion object CREATOR : Parcelable.Creator<SavedPropertyResult> {
        /**
         * Passes this class's loader so that readParcelable can resolve whichever concrete
         * ListingSearchResult subclass was written.
         */
        override fun createFromParcel(parcel: Parcel): SavedPropertyResult =
                SavedPropertyResult(parcel.readParcelable(SavedPropertyResult::class.java.classLoader))

        override fun newArray(size: Int): Array<SavedPropertyResult?> =
                arrayOfNulls(size)
    }
}
