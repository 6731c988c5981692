/*
 * Gson-mapped login request body that sends the credentials under the userName and userPassword
 * JSON keys.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoginUserRequest(
	@SerializedName("userName")
	var userName: String?,

	@SerializedName("userPassword")
	var userPassword: String?
):Serializable {
	companion object{
		private const val serialVersionUID = 123L
	}
}
