/*
 * Holds a developer's name, logo URL, contact list and number, and passes them through parcels.
 * The contact list is written as a presence flag, then its size, then each entry through that
 * entry's own writeToParcel. createFromParcel reads the same sequence back with
 * ContactPerson.CREATOR, so both sides must change together.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class DeveloperContacts(val developerName: String?, val developerLogoUrl: String?, val contacts: MutableList<ContactPerson>?, val contactNumber: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeveloperContacts> {
        override fun createFromParcel(parcel: Parcel): DeveloperContacts {
            val developerName = parcel.readString()
            val developerLogoUrl = parcel.readString()
            var contacts: MutableList<ContactPerson>?
            // 0 marks a null contact list, otherwise the size and the items follow
            val flag = parcel.readInt()
            if(flag == 0)
                contacts = null
            else {
                // The size sets how many entries are read. A list of two is written as the ints 1
                // and 2, followed by both entries.
                val contactsSize = parcel.readInt()
                contacts = mutableListOf()
                for(i in 0 until contactsSize) {
                    contacts.add(ContactPerson.CREATOR.createFromParcel(parcel))
                }
            }

            val contactNumber = parcel.readString()

            return DeveloperContacts(developerName, developerLogoUrl, contacts, contactNumber)
        }

        override fun newArray(size: Int): Array<DeveloperContacts?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(developerName)
        dest.writeString(developerLogoUrl)
        if(contacts == null)
            dest.writeInt(0)
        else {
            // An empty list writes 1 and then 0, and reads back as an empty list rather than null.
            dest.writeInt(1)
            dest.writeInt(contacts.size)
            for(contactPerson in contacts) {
                contactPerson.writeToParcel(dest, flags)
            }
        }
        dest.writeString(contactNumber)
    }
}
