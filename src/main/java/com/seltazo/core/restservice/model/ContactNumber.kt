/*
 * Describes one phone number in a display form and an international form. It is tagged with a
 * ContactNumberType that Gson maps through the enum constants' SerializedName names.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ContactNumber (

	@SerializedName("numberType")
	var numberType : ContactNumberType? = null,

	@SerializedName("displayNumber")
	var displayNumber : String? = null,

	@SerializedName("internationalNumber")
	var internationalNumber : String? = null

):Serializable {

	companion object {
		/**
		 *  The serialVersionUID
		 */
		private const val serialVersionUID: Long = 123
	}
}
