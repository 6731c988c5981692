/*
 * Gson-mapped, Java-serializable record holding a single nullable username, which stays null when
 * the JSON key is absent.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class ResetUserPassword (

    @SerializedName(value = "username")
    var username:  String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }
}
