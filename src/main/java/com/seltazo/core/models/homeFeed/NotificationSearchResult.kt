/*
 * Models one listing notification that can be sent through an Android Parcel and sorted or
 * deduplicated by its numeric id. The constructor normalizes the listing number to a fixed prefix.
 * writeToParcel and the nested Creator must read and write fields in the same order, with nullable
 * boxed values preceded by a 0/1 presence flag. The CREATOR companion field exposes that Creator
 * for unparceling.
 */
package com.seltazo.core.models.homeFeed

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.seltazo.core.models.searchResults.BaseSearchResult
import java.util.Date
import java.util.Objects

@SuppressLint("ParcelCreator")
class NotificationSearchResult : BaseSearchResult, Parcelable,
    Comparable<NotificationSearchResult> {
    var id: Long = 0
    var listingNumber: String?
    var alertId: Int?
    var read: Boolean?
    var delivered: Boolean?
    var url: String?
    var imageUrl: String?
    var beds = 0.0
    var bathrooms = 0.0
    var price: String?
    var area: String?
    var notifyText: String?
    var created: Date?
    private val mReason : Int

    constructor(
        id: Long,
        listingNumber: String?,
        alertId: Int?,
        read: Boolean?,
        delivered: Boolean?,
        url: String?,
        imageUrl: String?,
        beds: Double,
        bathrooms: Double,
        price: String?,
        area: String?,
        notifyText: String?,
        created: Date?,
        mReason: Int
    ) {
        this.id = id
        this.listingNumber = listingNumber
        // Adds the prefix only when missing, so "123" becomes "P24-123" and "P24-123" stays
        // unchanged; a null number stays null.
        if (listingNumber != null && !listingNumber.startsWith("P24-")) {
            this.listingNumber = "P24-" + this.listingNumber
        }
        this.alertId = alertId
        this.read = read
        this.delivered = delivered
        this.url = url
        this.imageUrl = imageUrl
        this.beds = beds
        this.bathrooms = bathrooms
        this.price = price
        this.area = area
        this.notifyText = notifyText
        this.created = created
        this.mReason = mReason
    }

    /**
     * Always reports search type 0 for notifications.
     */
    override fun getSearchType(): Int {
        return 0
    }

    fun clearImage() {
        imageUrl = null
    }

    /**
     * Combines listing number and reason, for example "P24-123 - 2"; a null listing number yields
     * "null - 2".
     */
    fun getKey() : String{
        return listingNumber + " - " + getNotificationReason()
    }

    fun getNotificationReason(): Int {
        return mReason
    }

    /**
     * describe the kinds of special objects contained in this Parcelable's
     * marshaled representation
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * flatten this object in to a Parcel
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here must exactly match the argument order in Creator.createFromParcel,
        // or fields are read shifted.
        dest.writeLong(id)
        dest.writeString(listingNumber)
        // A 0 flag marks null; a 1 flag is followed by the value, so null and false stay distinct
        // for the Boolean fields below.
        if (alertId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(alertId!!)
        }
        if (read == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (read!!) 1 else 0)
        }
        if (delivered == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (delivered!!) 1 else 0)
        }
        dest.writeString(url)
        dest.writeString(imageUrl)
        dest.writeDouble(beds)
        dest.writeDouble(bathrooms)
        dest.writeString(price)
        dest.writeString(area)
        dest.writeString(notifyText)
        // Date is Serializable, so a null or set date round-trips through readSerializable.
        dest.writeSerializable(created)
        dest.writeInt(mReason)
    }

    /**
     * Orders by id ascending, which agrees with equals because equals also compares only id.
     */
    override fun compareTo(other: NotificationSearchResult): Int {
        return if (id > other.id) 1 else if (id < other.id) -1 else 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact class, so subclasses never equal this type.
        if (other == null || NotificationSearchResult::class.java != other.javaClass) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that = other as NotificationSearchResult
        return id == that.id
    }

    /**
     * Hashes id alone, which is consistent with equals because equal objects must share the same
     * id.
     */
    override fun hashCode(): Int {
        return Objects.hash(id)
    }

    /**
     * Kotlin evaluates arguments left to right, so each flag readInt runs before its value
     * readInt, mirroring writeToParcel.
     */
    class Creator : Parcelable.Creator<NotificationSearchResult> {
        override fun createFromParcel(parcel: Parcel): NotificationSearchResult {
            return NotificationSearchResult(
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readInt()
            )
        }

        override fun newArray(i: Int): Array<NotificationSearchResult?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationSearchResult> = Creator()
    }
}
