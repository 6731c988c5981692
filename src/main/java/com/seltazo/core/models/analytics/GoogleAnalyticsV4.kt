/*
 * Carries an optional list of analytics events and copies it through an Android Parcel, passing
 * each element to GoogleAnalyticsV4Event's own parcel methods. The writer emits a presence flag,
 * the list size and then each event in order, and the reader rebuilds an ArrayList from that same
 * sequence.
 */
package com.seltazo.core.models.analytics

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class GoogleAnalyticsV4(
    var events: List<GoogleAnalyticsV4Event>? = null
) : Parcelable {
    /**
     * False both when the list is null and when it is empty.
     */
    val hasEvents: Boolean
        get() = !(events == null || events!!.isEmpty())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // A null list writes only flag 0, so it reads back as null and not as an empty list;
            // two events write 1, 2 and then each event's fields in turn.
            if (events == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(events!!.size)
                events?.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoogleAnalyticsV4) return false

        return events == other.events
    }

    override fun hashCode(): Int {
        return events?.hashCode() ?: 0
    }

    companion object CREATOR : Parcelable.Creator<GoogleAnalyticsV4> {
        override fun createFromParcel(parcel: Parcel): GoogleAnalyticsV4 {
            return GoogleAnalyticsV4(
                if (parcel.readInt() == 0) null else {
                    val length = parcel.readInt()
                    val list = ArrayList<GoogleAnalyticsV4Event>(length)
                    repeat(length) { list += GoogleAnalyticsV4Event.createFromParcel(parcel) }

                    list
                },
            )
        }

        override fun newArray(size: Int): Array<GoogleAnalyticsV4?> {
            return arrayOfNulls(size)
        }
    }
}
