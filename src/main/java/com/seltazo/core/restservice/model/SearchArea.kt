/*
 * Describes one area record from JSON: its name and id, its parent, its type and location, a
 * property count and an extension flag.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor.
 */
data class SearchArea (

	@SerializedName("name") var name : String? = null,
	@SerializedName("id") var id : Int?= null,
	@SerializedName("parentId") var parentId : Int?= null,
	@SerializedName("parentName") var parentName : String?= null,
	@SerializedName("areaType") var areaType : AreaType?= null,
	@SerializedName("location") var location: GeoLatLong?= null,
	@SerializedName("propertyCount") var propertyCount : Int?= null,
	@SerializedName("isExtension") var isExtension : Boolean?= null
) : Serializable {
	companion object{
		private const val serialVersionUID: Long = 123
	}
}
