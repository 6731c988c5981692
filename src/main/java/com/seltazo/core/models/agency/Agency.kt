/*
 * Holds an agency's contact and profile fields plus optional analytics data, and writes them to
 * and reads them from an Android Parcel field by field. writeToParcel and CREATOR.createFromParcel
 * must handle the same fields in the same order. An int presence flag comes before the nullable
 * Boolean and before the nested GoogleAnalyticsV4, which writes and reads its own fields through
 * its own parcel methods. Equality, hash and string form are overridden by hand.
 */
package com.seltazo.core.models.agency

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.IGoogleAnalytics
import java.io.Serializable
import java.util.Objects

@SuppressLint("ParcelCreator")
data class Agency(
    var id: Int = 0,
    var name: String? = null,
    var phoneNumber: String? = null,
    var emailAddress: String? = null,
    var webSite: String? = null,
    var aboutUs: String? = null,
    var agencyBranding: Boolean? = null,
    var agencyImageUrl: String? = null,
    override var googleAnalyticsV4: GoogleAnalyticsV4? = null
) : Parcelable, Serializable, IGoogleAnalytics {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(id)
            writeString(name)
            writeString(phoneNumber)
            writeString(emailAddress)
            writeString(webSite)
            writeString(aboutUs)
            // A null Boolean writes only flag 0, and a set one writes flag 1 and then its value,
            // so false becomes 1,0 and true becomes 1,1.
            if (agencyBranding == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (agencyBranding == true) 1 else 0)
            }
            writeString(agencyImageUrl)

            // Flag 0 means no analytics data; otherwise the nested object's fields follow directly
            // in the same parcel, so the reader must consume them before anything written after.
            if (googleAnalyticsV4 == null) {
                writeInt(0)
            } else {
                writeInt(1)
                googleAnalyticsV4?.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Compares every constructor field except googleAnalyticsV4, so two agencies that differ only
     * in analytics data are equal; hashCode leaves out the same field, which keeps the two
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Agency

        if (id != other.id) return false
        if (name != other.name) return false
        if (phoneNumber != other.phoneNumber) return false
        if (emailAddress != other.emailAddress) return false
        if (webSite != other.webSite) return false
        if (aboutUs != other.aboutUs) return false
        if (agencyBranding != other.agencyBranding) return false
        if (agencyImageUrl != other.agencyImageUrl) return false
        return true
    }

    override fun hashCode(): Int {
        return Objects.hash(
            id,
            name,
            phoneNumber,
            emailAddress,
            webSite,
            aboutUs,
            agencyBranding,
            agencyImageUrl
        )
    }

    override fun toString(): String {
        return "Agency(id=$id, name=$name, phoneNumber=$phoneNumber, emailAddress=$emailAddress, webSite=$webSite, aboutUs=$aboutUs, agencyBranding=$agencyBranding, agencyImageUrl=$agencyImageUrl, googleAnalyticsV4=$googleAnalyticsV4)"
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, and any shift on either side
     * misaligns every later read.
     */
    companion object CREATOR : Parcelable.Creator<Agency> {
        override fun createFromParcel(parcel: Parcel): Agency {
            // For agencyBranding, a flag of 0 yields null and otherwise the next int decides, so
            // 1,0 reads back as false and 1,1 as true.
            return Agency(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else GoogleAnalyticsV4.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Agency?> {
            return arrayOfNulls(size)
        }
    }
}
