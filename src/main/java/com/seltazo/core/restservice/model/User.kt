package com.seltazo.core.restservice.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * A user of the system
 */
data class User(
    /**
     * The id of the user
     */
    @SerializedName("id")
    var id: Int,

    /**
     * The first name of the user
     */
    @SerializedName("firstName")
    var firstName: String? = null,

    /**
     * The friendly name of the user
     */
    @SerializedName("friendlyName")
    var friendlyName: String? = null,

    /**
     * The last name of the user
     */
    @SerializedName("lastName")
    var lastName: String? = null,

    /**
     * The mobile number of the user
     */
    @SerializedName("mobileNumber")
    var mobileNumber: String? = null,

    /**
     * The token of the user
     */
    @SerializedName("token")
    var token: String? = null,

    /**
     * The username of the user
     */
    @SerializedName("username")
    var username: String? = null,

    /**
     * Whether the user requires a password
     */
    @SerializedName("requiresPassword")
    var requiresPassword: Boolean? = null
) : Serializable {
    /**
     * The serialized form includes the token and mobile number, so copies written through Java
     * serialization carry them.
     */
    companion object {
        /**
         * Changing this value stops earlier Java-serialized User objects from deserializing.
         */
        private const val serialVersionUID: Long = 123
    }
}
