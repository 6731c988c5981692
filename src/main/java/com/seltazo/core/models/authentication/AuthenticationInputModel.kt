/*
 * Holds the email, password and token for an authentication screen and makes them Parcelable, so
 * they can be passed in a Bundle or Intent and rebuilt by the Creator below. isDeepLink is
 * computed from the token alone.
 */
package com.seltazo.core.models.authentication

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.util.TextFormatter2 as StringChecks

@SuppressLint("ParcelCreator")
data class AuthenticationInputModel(
        var email: String? = null,
        var password: String? = null,
        var token: String? = null
) : Parcelable {

    // A token is present when the screen was opened from a deep link
    @get:JvmName("getIsDeepLink")
    val isDeepLink: Boolean
        get() = !StringChecks.isBlankText(token)

    /**
     * The write order (email, then password, then token) must match the three readString calls in
     * createFromParcel, or the values swap when restored.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(email)
            writeString(password)
            writeString(token)
        }
    }

    override fun describeContents():Int {
        return 0
    }

    class Creator : Parcelable.Creator<AuthenticationInputModel> {
        override fun createFromParcel(parcel: Parcel): AuthenticationInputModel =
                with(parcel) {
                    AuthenticationInputModel(
                            readString(),
                            readString(),
                            readString()
                    )
                }

        override fun newArray(size: Int): Array<AuthenticationInputModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthenticationInputModel> = Creator()
    }
}
