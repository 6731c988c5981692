/*
 * Represents an ad slot among the search results, identified by its ad unit, page and slot number.
 * Those three values make up the whole parcel payload, written and read in the same order, and
 * they alone decide equality, the hash and the text key. The impression flag is mutable state kept
 * out of all of these, so after a parcel round trip it starts again as false.
 */
package com.seltazo.core.models.searchResults

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator") //CREATOR is used by Parcelable parcelers
class DFPSearchResult(var adUnit: String?,
                      var currentPage: Int,
                      var adSlot: Int
) : BaseSearchResult() {
    var mImpressionLogged = false

    val key: String
        get() = ("Slot=" + adSlot + " unit=" + adUnit + " page=" + currentPage)

    override fun getSearchType(): Int {
        return 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(adUnit)
        dest.writeInt(currentPage)
        dest.writeInt(adSlot)
    }

    override fun equals(other: Any?): Boolean {
        return other?.javaClass == DFPSearchResult::class.java
                && (other as DFPSearchResult?)?.currentPage == currentPage
                && other?.adSlot == adSlot
                && other?.adUnit == adUnit
    }

    /**
     * Combines the fields with the usual multiplier of 31, and a null unit adds 0. For example, a
     * null unit on page 2, slot 3 gives 31*(31*0+2)+3 = 65.
     */
    override fun hashCode(): Int {
        var result = adUnit?.hashCode() ?: 0
        result = 31 * result + currentPage
        result = 31 * result + adSlot
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DFPSearchResult> =
            object : Parcelable.Creator<DFPSearchResult> {
                override fun createFromParcel(parcel: Parcel): DFPSearchResult {
                    return DFPSearchResult(parcel.readString(), parcel.readInt(),
                        parcel.readInt())
                }

                override fun newArray(size: Int): Array<DFPSearchResult?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
