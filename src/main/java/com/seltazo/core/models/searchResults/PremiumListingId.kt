/*
 * Holds a listing id together with an integer premium-listing type as a parcelable, cloneable
 * value. Equality and the hash both depend on the two fields, and the parcel holds the id followed
 * by the type.
 */
package com.seltazo.core.models.searchResults

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import equality.EqualityHelper

@SuppressLint("ParcelCreator")
class PremiumListingId(var id: Long, var premiumListingType: Int) : Parcelable, Cloneable {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): PremiumListingId {
        // Object.clone copies both primitive fields, so the clone can be changed without affecting
        // the original.
        return super.clone() as PremiumListingId
    }

    override fun describeContents() =
            0

    override fun equals(other: Any?): Boolean {
        return when {
            other == null -> false
            other === this -> true
            other !is PremiumListingId -> false
            else -> EqualityHelper.isEqual(id, other.id) &&
                    EqualityHelper.isEqual(premiumListingType, other.premiumListingType)
        }
    }

    /**
     * For example, id 5 and type 2 give 7 * (91 + 2) + 5 = 656.
     */
    override fun hashCode() =
            7 * (91 + premiumListingType) + id.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(premiumListingType)
    }

    companion object CREATOR : Parcelable.Creator<PremiumListingId> {
        /**
         * Reads in the same order that writeToParcel writes: the long id first, then the int type.
         */
        override fun createFromParcel(parcel: Parcel): PremiumListingId =
                PremiumListingId(parcel.readLong(), parcel.readInt())

        override fun newArray(size: Int): Array<PremiumListingId?> =
                arrayOfNulls(size)
    }
}
