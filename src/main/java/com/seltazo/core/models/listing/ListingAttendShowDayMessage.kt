/*
 * Holds the data for a message about attending a listing's show day, and passes it between
 * components as a Parcelable. The Listing constructor also sets the inherited private-listing
 * flag, listing number and promoted type, and it records only whether the listing has an address.
 * CREATOR rebuilds the object through the field-by-field constructor. The write order and the read
 * order must match: type, flagged date range, street-address flag, agency name, then flagged
 * contact person.
 */
package com.seltazo.core.models.listing

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.seltazo.core.models.ContactPerson
import com.seltazo.core.models.DateRange
import java.util.Locale

@SuppressLint("ParcelCreator") // Creator exists
class ListingAttendShowDayMessage : BaseListingMessage {
    var listingType: Int
    var date: DateRange?
    var hasStreetAddress = false
    val agencyName: String?
    val firstContactPerson: ContactPerson?

    constructor(listing: Listing, promotedListingType: Int, date: DateRange?) {
        listingType = listing.listingType
        this.date = date
        // Only whether an address exists is kept here, not the address itself.
        hasStreetAddress = listing.address != null
        agencyName = listing.agencyName
        firstContactPerson = listing.contacts?.firstOrNull()

        isPrivateListing = listing.isPrivateListing
        listingNumber = listing.listingNumber
        this.promotedListingType = promotedListingType
    }

    /**
     * hasStreetAddress has a default, but CREATOR still passes every argument in position.
     */
    constructor(
        listingType: Int,
        date: DateRange?,
        hasStreetAddress: Boolean = false,
        agencyName: String?,
        firstContactPerson: ContactPerson?
    ) : super() {
        this.listingType = listingType
        this.date = date
        this.hasStreetAddress = hasStreetAddress
        this.agencyName = agencyName
        this.firstContactPerson = firstContactPerson
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Formats the start and end of the range. When date is null, both arguments are null, and
     * Formatter prints the text null for each of them.
     */
    val dateString: String
        get() = String.format(
            Locale.getDefault(),
            MESSAGE_TIME_STRING,
            date?.fromDate,
            date?.toDate
        )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(listingType)
        // A 0 or 1 flag comes before the DateRange, so the reader knows whether to parse one.
        if (date == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            date!!.writeToParcel(dest, flags)
        }
        dest.writeInt(if (hasStreetAddress) 1 else 0)
        dest.writeString(agencyName)
        if (firstContactPerson == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            firstContactPerson.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * Takes the weekday, day, month and start time from the first argument and only the hour
         * and am or pm marker from the second, so a range that crosses days shows no end day.
         */
        private const val MESSAGE_TIME_STRING = "%1\$tA, %1\$te %1\$tB from %1\$tl%1\$tp - %2\$tl%2\$tp"

        @JvmField
        val CREATOR: Parcelable.Creator<ListingAttendShowDayMessage> =
            object : Parcelable.Creator<ListingAttendShowDayMessage> {
                override fun createFromParcel(parcel: Parcel): ListingAttendShowDayMessage {
                    return ListingAttendShowDayMessage(
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else DateRange.CREATOR!!.createFromParcel(parcel),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        if (parcel.readInt() != 0) ContactPerson.CREATOR!!.createFromParcel(parcel) else null
                    )
                }

                override fun newArray(size: Int): Array<ListingAttendShowDayMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
