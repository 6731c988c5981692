/*
 * Enumerates result codes whose Gson name, stored value and toString output are the same string;
 * encode and decode convert between constants and that text, with decode ignoring case.
 */
package com.seltazo.core.restservice.model

import java.util.Locale

import com.google.gson.annotations.SerializedName

enum class UserResultType(val value: String) {
    @SerializedName("Ok")
    Ok ("Ok"),
    @SerializedName("MobileInvalid")
    MobileInvalid ("MobileInvalid"),
    @SerializedName("EmailInvalid")
    EmailInvalid ("EmailInvalid"),
    @SerializedName("LoginRequired")
    LoginRequired ("LoginRequired"),
    @SerializedName("ValidationFailure")
    ValidationFailure ("ValidationFailure");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Yields null for anything that is not a UserResultType, including a plain string such as
         * "Ok".
         */
        fun encode(data: Any?): String? {
            return if (data is UserResultType)
                data.toString()
            else
                null
        }

        /**
         * Returns the constant itself or the one whose text matches ignoring case, e.g. "ok" gives
         * Ok; null or no match gives null.
         */
        fun decode(data: Any?): UserResultType? {
            if (data != null) {
                val genderData = data.toString().lowercase(Locale.ROOT)

                for (v in values()) {
                    if (data == v)
                        return v

                    /*  case insensitive comparison  */
                    val enumItem = v.toString().lowercase(Locale.ROOT)
                    if (genderData == enumItem)
                        return v
                }
            }

            return null
        }
    }
}
