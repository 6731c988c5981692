/*
 * Holds the data for a message about attending a listing's auction, and passes it between
 * components as a Parcelable. The Listing constructor also fills the inherited listing number and
 * promoted type, while the field-by-field constructor is the one CREATOR uses to rebuild the
 * object. writeToParcel writes only this class's own four fields, and createFromParcel must read
 * them back in the same order: listing type, date, agency name, then a presence flag and the
 * contact person.
 */
package com.seltazo.core.models.listing

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.seltazo.core.models.ContactPerson
import java.util.Date
import java.util.Locale

@SuppressLint("ParcelCreator") // Creator exists
class ListingAttendAuctionMessage : BaseListingMessage {
    private var listingType: Int
    private var date: Date?
    val agencyName: String?
    val firstContactPerson: ContactPerson?

    constructor(
        listingType: Int,
        date: Date?,
        agencyName: String?,
        firstContactPerson: ContactPerson?
    ) {
        this.listingType = listingType
        this.date = date
        this.agencyName = agencyName
        this.firstContactPerson = firstContactPerson
    }

    constructor(listing: Listing, promotedListingType: Int, date: Date?) {
        listingType = listing.listingType
        this.date = date
        agencyName = listing.agencyName
        // Keeps only the first contact, so a null or empty contacts list leaves firstContactPerson
        // null.
        firstContactPerson = listing.contacts?.firstOrNull()

        listingNumber = listing.listingNumber
        this.promotedListingType = promotedListingType
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getListingType(): Int {
        return listingType;
    }

    fun setListingType(listingType: Int) {
        this.listingType = listingType;
    }

    fun getDate(): Date? {
        return date;
    }

    fun setDate(date: Date?) {
        this.date = date;
    }

    /**
     * Gives an empty string when no date is set, otherwise the date formatted with
     * MESSAGE_TIME_STRING in the device's default locale.
     */
    fun getDateString(): String {
        return if (date != null) {
            String.format(Locale.getDefault(), MESSAGE_TIME_STRING, date)
        } else {
            ""
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(listingType)
        // The Date is written as a Serializable, so a null date is carried as well and read back
        // with readSerializable.
        dest.writeSerializable(date)
        dest.writeString(agencyName)
        // A 0 or 1 flag tells createFromParcel whether a ContactPerson follows, because a null
        // cannot be written in its place.
        if (firstContactPerson == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            firstContactPerson.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * Shows the full weekday, the unpadded day of the month, the full month name, the 12-hour
         * hour and a lowercase am or pm marker, and ends with a trailing space.
         */
        private const val MESSAGE_TIME_STRING = "%1\$tA, %1\$te %1\$tB at %1\$tl%1\$tp "

        @JvmField
        val CREATOR: Parcelable.Creator<ListingAttendAuctionMessage> =
            object : Parcelable.Creator<ListingAttendAuctionMessage> {
                override fun createFromParcel(parcel: Parcel): ListingAttendAuctionMessage {
                    return ListingAttendAuctionMessage(
                        parcel.readInt(),
                        parcel.readSerializable() as Date?,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else ContactPerson.CREATOR!!.createFromParcel(
                            parcel
                        )
                    )
                }

                override fun newArray(size: Int): Array<ListingAttendAuctionMessage?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
