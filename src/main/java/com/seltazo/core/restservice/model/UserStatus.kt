/*
 * Enumerates user statuses, each serialized by Gson and printed by toString as its own name;
 * encode turns only UserStatus values into text and decode maps text back.
 */
package com.seltazo.core.restservice.model

import java.util.Locale

import com.google.gson.annotations.SerializedName

enum class UserStatus(val value: String) {
    @SerializedName("NotFound")
    NotFound ("NotFound"),
    @SerializedName("Active")
    Active ("Active"),
    @SerializedName("Inactive")
    Inactive ("Inactive");

    override fun toString(): String {
        return value
    }

    companion object {
        fun encode(data: Any?): String? {
            return if (data is UserStatus)
                data.toString()
            else
                null
        }

        fun decode(data: Any?): UserStatus? {
            if (data != null) {
                // Lowercasing with Locale.ROOT keeps this match independent of the default locale,
                // so "INACTIVE" still resolves to Inactive.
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
