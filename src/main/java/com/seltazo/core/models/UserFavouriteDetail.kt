/*
 * Pairs a saved favourite with the listing it refers to, plus a UI expansion flag, and exposes
 * favourite fields through null-tolerant getters. It is parcelled by writing a presence flag and
 * the summary inline, then the listing as a parcelable, then the flag; CREATOR reads the same
 * values back in that order. Most getters fall back to defaults when favourite or listing is null.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.seltazo.core.models.searchResults.BaseSearchResult
import com.seltazo.core.models.searchResults.ListingSearchResult
import java.io.Serializable

@SuppressLint("ParcelCreator")
open class UserFavouriteDetail(
        var favourite : UserFavouriteSummary? = null,
        var listing : ListingSearchResult? = null,
        var isExpanded : Boolean = false
) : BaseSearchResult(), Parcelable, Serializable
{
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserFavouriteDetail> {
            override fun createFromParcel(parcel: Parcel): UserFavouriteDetail {
                // Arguments are read in the order writeToParcel wrote them: presence int, optional
                // summary, listing, expanded int.
                return UserFavouriteDetail(
                        if (parcel.readInt() == 0) null else UserFavouriteSummary.CREATOR.createFromParcel(parcel),
                        parcel.readParcelable(UserFavouriteDetail::class.java.classLoader),
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<UserFavouriteDetail?> = arrayOfNulls(size)
        }
    }

    // Throws when favourite is null, unlike the other getters, so check favouriteExists() first.
    val id : Int?
        get() = this.favourite!!.id

    val listingNumber : String
        get() = this.favourite?.listingNumber ?: ""

    val comments : String?
        get() = this.favourite?.comments

    val isOffPortal : Boolean
        get() = this.listing?.isOffPortal ?: false

    override fun getSearchType() : Int
        {
            // A null listing or any listingType other than 1 gives 2.
            if (this.listing?.listingType == 1) {
                return 1
            } else {
                return 2
            }
        }

    fun favouriteExists() : Boolean = this.favourite != null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (favourite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The summary is written inline rather than as a parcelable, so no class name is
            // stored and CREATOR must call UserFavouriteSummary.CREATOR directly.
            favourite?.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(listing, flags)
        parcel.writeInt(if (isExpanded) 1 else 0)
    }

    override fun describeContents() = 0

    fun setComments(comments : String?) {
        // Does nothing when favourite is null, so the comment is silently dropped.
        this.favourite?.comments = comments
    }
}
