/*
 * Carries a contact request's details and moves them across Android parcels. writeToParcel and
 * CREATOR.createFromParcel must handle the eight fields in the same order, because parcel values
 * are read by position. The department enum travels as its constant name.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.seltazo.core.models.enums.ContactUsDepartment

@SuppressLint("ParcelCreator")
class ContactUs(var name: String?, var contactNumber: String?, var department: ContactUsDepartment, var email: String? = null, var message: String? = null, var location: String? = null, var company: String? = null, var deviceInfo: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactUs> {
        override fun createFromParcel(parcel: Parcel): ContactUs {
            val name = parcel.readString()
            val contact = parcel.readString()
            // The department is always written as a non-null name, so the !! holds for parcels
            // made by writeToParcel. A name that matches no constant makes valueOf throw.
            val department = ContactUsDepartment.valueOf(parcel.readString()!!)
            val email = parcel.readString()
            val message = parcel.readString()
            val location = parcel.readString()
            val company = parcel.readString()
            val deviceInfo = parcel.readString()

            // Optional fields come back null exactly when they were written as null.
            return ContactUs(name, contact, department, email, message, location, company, deviceInfo)
        }

        override fun newArray(size: Int): Array<ContactUs?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(contactNumber)
        dest.writeString(department.name)
        dest.writeString(email)
        dest.writeString(message)
        dest.writeString(location)
        dest.writeString(company)
        dest.writeString(deviceInfo)
    }
}
