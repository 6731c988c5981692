/*
 * Carries a report about a development through a Parcel, writing comment, email, id and name in
 * that order and reading them back in the same order.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class ReportDevelopment(
    var comment: String? = null,
    var emailAddress: String,
    var developmentId: Int?,
    var name: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(comment)
        dest.writeString(emailAddress)
        // A presence flag precedes the id when it is set
        val developmentId = this.developmentId
        if (developmentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(developmentId)
        }
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportDevelopment> = Creator()
    }

    class Creator : Parcelable.Creator<ReportDevelopment> {

        /**
         * Reads the presence flag first: a zero means null and no id follows, and any other value
         * means the next int is the id. The !! throws if the parcel held a null email.
         */
        override fun createFromParcel(parcel: Parcel) = ReportDevelopment(
            comment = parcel.readString(),
            emailAddress = parcel.readString()!!,
            developmentId = if (parcel.readInt() == 0) null else parcel.readInt(),
            name = parcel.readString(),
        )

        override fun newArray(size: Int): Array<ReportDevelopment?> = arrayOfNulls(size)
    }
}
