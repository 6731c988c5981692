package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

data class ContactNumber (

	@c_2("numberType")
	var numberType : ContactNumberType? = null,

	@c_2("displayNumber")
	var displayNumber : String? = null,

	@c_2("internationalNumber")
	var internationalNumber : String? = null

):Serializable {

	companion object {
		/**
		 *  The serialVersionUID
		 */
		private const val serialVersionUID: Long = 123
	}
}
