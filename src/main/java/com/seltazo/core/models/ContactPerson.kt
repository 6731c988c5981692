package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.util.TextFormatter2
import java.util.ArrayList
import java.util.Locale

@Suppress("unused")
@SuppressLint("ParcelCreator")
class ContactPerson : Parcelable {

    ///
    ///A unique identifier for the contact.
    ///
    var contactId: Int = 0

    ///
    ///The contact name.
    ///
    var name: String? = null

    ///
    ///The contact email address.
    ///
    var emailAddress: String? = null

    ///
    ///The type of agent
    ///
    var contactType: String? = null

    ///
    ///The contact phone numbers.
    ///
    var contactNumbers: List<ContactNumber> = emptyList()
        set(value) {field = value}

    ///
    ///The contact photo URL.
    ///
    var photoUrl: String? = null

    ///
    ///Whether the contact is private.
    ///
    var isPrivate: Boolean = false

    ///
    ///Returns whether a person has any phone numbers.
    ///
    fun hasAnyContactNumber(): Boolean {
        // Only checks that the list is non-empty; the entries themselves are not inspected.
        return !contactNumbers.isEmpty()
    }

    ///
    ///Has email address.
    ///
    ///true if email address exists
    fun hasEmailAddress(): Boolean {
        return !TextFormatter2.isBlankText(emailAddress)
    }

    ///
    ///Has image URL.
    ///
    ///true if phot URL exists
    fun hasImageUrl(): Boolean {
        return !TextFormatter2.isBlankText(photoUrl)
    }

    ///
    ///The WhatsApp contact details.
    ///
    var whatsappContact: WhatsappContact? = null

    ///
    ///Contact type with indefinite article. Examples: an agent, a developer, a property owner, ...
    ///
    fun contactTypeWithIndefiniteArticle(): String {
        // Lower-cased with the default locale before the comparison below.
        val lowerCaseType = contactType?.toLowerCase(Locale.getDefault()) ?: "contact"

        // Only "agent" takes "an": "Agent" gives "an agent", and "Developer" gives "a developer".
        return if (lowerCaseType == "agent") "an " + lowerCaseType else "a " + lowerCaseType
    }

    ///
    ///Initializes a new instance of the ContactPerson type.
    ///
    ///Id of the contact
    ///The contact name
    ///Contact email address
    ///Contact phone numbers
    ///Contact image URL
    ///Is Private Contact
    ///The type of agent
    constructor(contactId: Int, name: String?, emailAddress: String?, contactNumbers: List<ContactNumber>, photoUrl: String?, isPrivate: Boolean, contactType: String?, whatsappContact: WhatsappContact?) {
        this.contactId = contactId
        this.name = name
        this.emailAddress = emailAddress
        this.contactNumbers = contactNumbers
        this.photoUrl = photoUrl
        this.isPrivate = isPrivate
        this.contactType = contactType
        this.whatsappContact = whatsappContact
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.contactId)
        dest.writeString(this.name)
        dest.writeString(this.emailAddress)
        // The count is written first so the reader knows how many ContactNumber entries follow.
        dest.writeInt(this.contactNumbers.size)
        for (contactNumber in this.contactNumbers)
            contactNumber.writeToParcel(dest, flags)
        dest.writeString(this.photoUrl)
        // isPrivate is stored as 1 for true or 0 for false.
        dest.writeInt((if (this.isPrivate) 1 else 0))
        dest.writeString(this.contactType)

        // A 0 or 1 marker is written before the WhatsApp data so that null can be restored; 1
        // means a WhatsappContact follows.
        if (this.whatsappContact == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            this.whatsappContact!!.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactPerson> = object : Parcelable.Creator<ContactPerson> {
            override fun createFromParcel(`in`: Parcel): ContactPerson {
                return ContactPerson(`in`)
            }

            override fun newArray(size: Int): Array<ContactPerson?> {
                return arrayOfNulls<ContactPerson?>(size)
            }
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes, so any new field must go in the same place
     * in both.
     */
    private constructor(`in`: Parcel) {
        this.contactId = `in`.readInt()
        this.name = `in`.readString()
        this.emailAddress = `in`.readString()
        val contactNumberCount = `in`.readInt()
        // Capacity is presized from the count that writeToParcel wrote.
        val numbers = ArrayList<ContactNumber>(contactNumberCount)

        for (i in 0 until contactNumberCount)
            numbers.add(ContactNumber.CREATOR.createFromParcel(`in`))
        this.contactNumbers = numbers

        this.photoUrl = `in`.readString()
        // Any nonzero value reads as true.
        this.isPrivate = `in`.readInt() != 0
        this.contactType = `in`.readString()

        // A 0 marker means no WhatsApp details were written, so nothing more is read for them.
        if (`in`.readInt() == 0)
            this.whatsappContact = null
        else
            this.whatsappContact = WhatsappContact.CREATOR.createFromParcel(`in`)
    }
}
