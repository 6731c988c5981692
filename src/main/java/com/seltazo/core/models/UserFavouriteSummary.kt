/*
 * Records one favourited listing, with an optional server id, optional group membership, primary
 * flag, added date, deletion mark and comments. Parcelling writes each nullable Int as a presence
 * int and then the value, and CREATOR reads the fields back in exactly that order, so both methods
 * must change together. Equality uses the added date and listing number only. The companion
 * functions hand add, remove and clear-all work to FavouritesManager; clear-all also posts a
 * FavouriteUpdatedEvent on the default EventBus.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.core.FavouritesManager
import app.search4.FavouriteUpdatedEvent
import org.greenrobot.eventbus.EventBus
import equality.EqualityHelper
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic

@SuppressLint("ParcelCreator")
class UserFavouriteSummary(
        var id: Int?,
        val listingNumber: String,
        val groupId: Int?,
        var isPrimary: Boolean,
        val dateAdded: Date?,
        var dateMarkedForDelete: Date?,
        var comments: String?
) : Parcelable {

    constructor(
            id: Int?,
            listingNumber: String,
            groupId: Int?,
            isPrimary: Boolean,
            dateAdded: Date?,
            comments: String?) :
            this(id, listingNumber, groupId, isPrimary, dateAdded, null, comments)

    constructor(
            id: Int?,
            listingNumber: String,
            groupId: Int?,
            isPrimary: Boolean,
            dateAdded: Date?) :
            this(id, listingNumber, groupId, isPrimary, dateAdded, null, "")

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two summaries with the same listing number and added date are equal even when id, group or
     * comments differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserFavouriteSummary) return false
        return EqualityHelper.isEqual(dateAdded, other.dateAdded) &&
                EqualityHelper.isEqual(listingNumber, other.listingNumber)
    }

    /**
     * A null, zero or negative id counts as having no id, so an id of 0 gives false.
     */
    fun hasId() = (id ?: 0) > 0

    /**
     * Hashes only listingNumber, which stays consistent with equals because equal objects share a
     * listing number.
     */
    override fun hashCode(): Int {
        return listingNumber.hashCode() xor 17
    }

    fun isGroupPrimary(): Boolean {
        // True only when the favourite belongs to a group and is flagged as that group's primary.
        return groupId != null && isPrimary
    }

    fun isMarkedForDelete(): Boolean = dateMarkedForDelete != null

    fun markForDelete() {
        // Stamps the current time, and a later call overwrites the earlier stamp.
        dateMarkedForDelete = Calendar.getInstance().time
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 marks a null id, and a 1 is followed by the value; CREATOR reads the flag to decide
        // whether to read a second int.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id ?: 0)
        }
        parcel.writeString(listingNumber)
        if (groupId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(groupId ?: 0)
        }
        parcel.writeInt(if (isPrimary) 1 else 0)
        // Dates are written as serializables and may be null; CREATOR casts them back to Date?.
        parcel.writeSerializable(dateAdded)
        parcel.writeSerializable(dateMarkedForDelete)
        parcel.writeString(comments)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserFavouriteSummary> {
            override fun createFromParcel(parcel: Parcel): UserFavouriteSummary {
                return UserFavouriteSummary(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?,
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<UserFavouriteSummary?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun deleteAllFavourites() {
            // The cache is cleared before the event is posted, so listeners that reload see the
            // empty state.
            FavouritesManager.instance.clearCache()
            EventBus.getDefault().post(FavouriteUpdatedEvent(null, null, false))
        }

        @JvmStatic
        fun toggleFavourite(
                listingNumber: String,
                groupedListingNumbers: ArrayList<String>?,
                shouldFavourite: Boolean,
                groupId: Int?) {
            // When shouldFavourite is true the listing and any grouped listing numbers are added,
            // and otherwise they are removed.
            if (shouldFavourite)
                FavouritesManager.instance.addFavourite(listingNumber, groupedListingNumbers, groupId)
            else
                FavouritesManager.instance.removeFavourite(listingNumber, groupedListingNumbers, groupId)
        }
    }
}
