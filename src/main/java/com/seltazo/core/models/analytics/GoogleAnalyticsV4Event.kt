/*
 * Holds an event name and optional string parameters, and writes them into an Android Parcel as
 * the name, a presence flag, the entry count and then alternating key and value strings.
 * createFromParcel reads them back in the same order.
 */
package com.seltazo.core.models.analytics

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class GoogleAnalyticsV4Event(
    var name: String? = null,
    var parameters: Map<String, String>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(name)
            // A null map writes only flag 0, while an empty map writes 1 then 0, so the two stay
            // distinct after reading.
            if (parameters == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(parameters!!.size)
                for (entry in parameters!!.entries) {
                    writeString(entry.key)
                    writeString(entry.value)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<GoogleAnalyticsV4Event> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): GoogleAnalyticsV4Event {
            return GoogleAnalyticsV4Event(
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps the entries in the order they were written; if a key
                    // repeats, its last value wins.
                    val map = LinkedHashMap<String?, String?>(size)
                    // Each pair is read key first, matching the writer's order.
                    for (i in 0 until size) {
                        val k = parcel.readString()
                        val v = parcel.readString()
                        map[k] = v
                    }

                    map as Map<String, String>
                }
            )
        }

        override fun newArray(size: Int): Array<GoogleAnalyticsV4Event?> {
            return arrayOfNulls(size)
        }
    }
}
