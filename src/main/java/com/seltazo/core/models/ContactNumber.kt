/*
 * Parcelable phone number holding raw text, display text and an integer type code. writeToParcel
 * and the private Parcel constructor must keep the same field order: number, displayNumber, then
 * type. CREATOR sends all unparcelling through that constructor.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

///
/// Summary:
///     Contact Number items. Can be Mobile, office, VOIP etc.
///
@SuppressLint("ParcelCreator")
class ContactNumber : Parcelable {

    ///
    ///Formatted for ease of display of ContactNumber.
    ///
    var displayNumber: String? = null

    ///
    ///ContactNumber type, one of the ContactNumberType values.
    ///
    var contactNumberType: Int

    /**
     * displayNumber has a default but comes before contactNumberType, so a call that leaves it out
     * must name contactNumberType.
     */
    constructor(number: String?, displayNumber: String? = null, contactNumberType: Int) {
        this.number = number
        this.displayNumber = displayNumber
        this.contactNumberType = contactNumberType
    }

    ///
    ///The number of the ContactNumber.
    ///
    var number: String? = null

    override fun describeContents(): Int {
        // Returns 0 because nothing written needs special content flags.
        return 0
    }

    /**
     * The order here must match the reads in the Parcel constructor, or every field read back is
     * shifted.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.number)
        dest.writeString(this.displayNumber)
        dest.writeInt(this.contactNumberType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<com.seltazo.core.models.ContactNumber> = object : Parcelable.Creator<com.seltazo.core.models.ContactNumber> {
            override fun createFromParcel(`in`: Parcel): com.seltazo.core.models.ContactNumber {
                return com.seltazo.core.models.ContactNumber(`in`)
            }

            override fun newArray(size: Int): Array<com.seltazo.core.models.ContactNumber?> {
                return arrayOfNulls<com.seltazo.core.models.ContactNumber?>(size)
            }
        }
    }

    /**
     * Reads in the exact order writeToParcel wrote; readString can give null, which the nullable
     * fields accept.
     */
    private constructor(`in`: Parcel) {
        this.number = `in`.readString()
        this.displayNumber = `in`.readString()
        this.contactNumberType = `in`.readInt()
    }
}
