/*
 * Packs the few details of a Development needed for a contact request into a listing message and
 * carries them across Parcels. The secondary constructor derives every field from a Development
 * and also sets the inherited listingNumber and promotedListingType; writeToParcel and the Creator
 * handle only the four constructor fields, in the same order.
 */
package com.seltazo.core.models.development

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.seltazo.core.models.listing.BaseListingMessage

@SuppressLint("ParcelCreator")
class DevelopmentContactMessage(
        var contactCount: Int,
        var developerId: Int,
        var title: String?,
        var developmentType: Int
) : BaseListingMessage() {

    /**
     * contactCount is 0 when contacts is null; the title reads, for example, "Oak Park in
     * Hillview, Ridgeton" for name Oak Park, suburb Hillview and city Ridgeton.
     */
    constructor(development: Development) :
            this(
                    contactCount = development.contacts?.size ?: 0,
                    developerId = development.developmentId,
                    title = String.format("%1\$s in %2\$s, %3\$s", development.name, development.suburb, development.city),
                    developmentType = development.developmentType
            ) {
        this.listingNumber = development.listingNumber
        this.promotedListingType = 0
    }

    override fun describeContents() = 0

    /**
     * The order here must match createFromParcel: two ints, a string, then an int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(contactCount)
        parcel.writeInt(developerId)
        parcel.writeString(title)
        parcel.writeInt(developmentType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DevelopmentContactMessage> = Creator()
    }

    class Creator : Parcelable.Creator<DevelopmentContactMessage> {

        override fun newArray(size: Int): Array<DevelopmentContactMessage?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): DevelopmentContactMessage {
            val contactCount: Int = parcel.readInt()
            val developerId: Int = parcel.readInt()
            val title: String? = parcel.readString()
            val developmentType: Int = parcel.readInt()

            return DevelopmentContactMessage(
                    contactCount = contactCount,
                    developerId = developerId,
                    title = title,
                    developmentType = developmentType
            )
        }
    }
}
