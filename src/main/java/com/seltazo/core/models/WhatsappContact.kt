/*
 * Wraps a single WhatsApp contact link so it can be passed between components as a Parcelable,
 * writing and reading just that one string.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class WhatsappContact(var whatsappContactLink: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WhatsappContact> {
            override fun createFromParcel(parcel: Parcel): WhatsappContact {
                // Reads back the single string that writeToParcel wrote.
                return WhatsappContact(parcel.readString())
            }

            override fun newArray(size: Int): Array<WhatsappContact?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(whatsappContactLink)
    }

    override fun describeContents() = 0
}
