/*
 * Carries a user's names, mobile number, two-step verification setting, password flag and optional
 * analytics payload, and moves them through Android Parcels. writeToParcel and
 * CREATOR.createFromParcel are a pair: they must write and read the same values in the same order,
 * or fields shift into the wrong slots. Equality and hashing use only the names, the number and
 * the verification method.
 */
package com.seltazo.core.models.user

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.IGoogleAnalytics

import java.util.Objects

@SuppressLint("ParcelCreator")
class UserDetails(
    var firstName: String? = null,
    var lastName: String? = null,
    var mobileNumber: String? = null,
    @TwoStepVerificationMethod var twoStepVerificationMethod: Int = TwoStepVerificationMethod.Unconfigured,
    var isHasPassword: Boolean = false,
    override var googleAnalyticsV4: GoogleAnalyticsV4?
) : Parcelable, IGoogleAnalytics {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class. The password flag and analytics payload play no
        // part in equality.
        if (other == null || UserDetails::class.java != other.javaClass) return false
        val that = other as UserDetails
        return firstName == that.firstName &&
                lastName == that.lastName &&
                mobileNumber == that.mobileNumber &&
                twoStepVerificationMethod == that.twoStepVerificationMethod
    }

    override fun hashCode(): Int {
        // Hashes exactly the four fields that equals compares, so equal objects always share a
        // hash.
        return Objects.hash(firstName, lastName, mobileNumber, twoStepVerificationMethod)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(mobileNumber)
        dest.writeInt(twoStepVerificationMethod)
        // The boolean travels as an int: 1 for true, 0 for false.
        dest.writeInt(if (isHasPassword) 1 else 0)
        // Copied into a local so the null check can smart-cast, which a mutable property does not
        // allow.
        val googleAnalyticsV4 = googleAnalyticsV4
        if (googleAnalyticsV4 == null) {
            // A marker of 0 means no analytics. A marker of 1 is followed by the analytics body,
            // and createFromParcel reads it back the same way.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            googleAnalyticsV4.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDetails> = object : Parcelable.Creator<UserDetails> {
            override fun createFromParcel(`in`: Parcel): UserDetails {
                // Reads follow writeToParcel's order exactly. Any nonzero password int becomes
                // true.
                return UserDetails(
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readInt(),
                    `in`.readInt() != 0,
                    if (`in`.readInt() == 0) null else GoogleAnalyticsV4.CREATOR.createFromParcel(`in`)
                )
            }

            override fun newArray(size: Int): Array<UserDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
