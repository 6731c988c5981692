/*
 * Wraps one optional text value under the JSON key value, serializable by Gson and Java
 * serialization.
 */
package com.seltazo.core.restservice.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Comments (

	@SerializedName("value")
	var value : String? = null

):Serializable {

	companion object {
		/**
		 *  The serialVersionUID
		 */
		private const val serialVersionUID: Long = 123
	}
}
