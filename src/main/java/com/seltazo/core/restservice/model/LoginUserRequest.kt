package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Both credentials are nullable and have no defaults, so callers must pass each one explicitly.
 */
data class LoginUserRequest(
	@c_2("userName")
	var userName: String?,

	@c_2("userPassword")
	var userPassword: String?
):Serializable {
	companion object{
		private const val serialVersionUID = 123L
	}
}
