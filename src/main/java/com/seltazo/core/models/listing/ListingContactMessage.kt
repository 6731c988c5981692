/*
 * Holds the data for a contact message about a listing, and passes it between components as a
 * Parcelable. The Listing constructor builds a title from suburb and city, counts the contacts and
 * keeps the first one. It then sets the inherited private-listing flag, listing number and
 * promoted type, which are not written to the parcel. Fields are parcelled and read back in one
 * shared order: title, type, contact count, agency name, then flagged contact person.
 */
package com.seltazo.core.models.listing

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.seltazo.core.models.ContactPerson

@SuppressLint("ParcelCreator") // Creator exists
class ListingContactMessage(
    var listingTitle: String?,
    var listingType: Int,
    var contactCount: Int,
    val agencyName: String?,
    val firstContactPerson: ContactPerson?
) : BaseListingMessage() {

    /**
     * A suburb "A" and city "B" give the title "A, B". A null suburb prints as "null", and a null
     * contacts list gives a count of 0 with no first contact.
     */
    constructor (listing: Listing, promotedListingType: Int): this(
        String.format("%1\$s, %2\$s", listing.suburb, listing.city),
        listing.listingType,
        listing.contacts?.size ?: 0,
        listing.agencyName,
        listing.contacts?.firstOrNull()
    ) {
        isPrivateListing = listing.isPrivateListing
        listingNumber = listing.listingNumber
        this.promotedListingType = promotedListingType
    }

    /**
     * Returns 1 or 2 unchanged and throws a RuntimeException for any other value, such as 0 or 3.
     */
    private fun readListingType(type: Int): Int {
        when (type) {
            1 -> return 1
            2 -> return 2
            else -> throw RuntimeException("Unexpected value")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(listingTitle)
        dest.writeInt(listingType)
        dest.writeInt(contactCount)
        dest.writeString(agencyName)
        // A 0 or 1 flag marks whether ContactPerson data follows, and CREATOR checks it before
        // reading.
        if (firstContactPerson == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            firstContactPerson.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingContactMessage> = object : Parcelable.Creator<ListingContactMessage> {
            override fun createFromParcel(parcel: Parcel): ListingContactMessage {
                return ListingContactMessage(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ContactPerson.CREATOR!!.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ListingContactMessage?> {
                return arrayOfNulls(size)
            }

        }
    }
}
