/*
 * Holds a start date and an optional end date, parcelled as two Serializable entries in
 * from-then-to order.
 */
package com.seltazo.core.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

@SuppressLint("ParcelCreator")
data class DateRange(val fromDate: Date, val toDate: Date?): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DateRange> {
        override fun createFromParcel(parcel: Parcel): DateRange {
            // A null toDate was written as a null Serializable and reads back as null, leaving the
            // range open-ended.
            return DateRange(parcel.readSerializable() as Date, parcel.readSerializable() as Date?)
        }

        override fun newArray(size: Int): Array<DateRange?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(fromDate)
        parcel.writeSerializable(toDate)
    }
}
