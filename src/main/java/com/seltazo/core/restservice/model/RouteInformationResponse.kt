/*
 * Models a JSON reply that Gson maps through the @SerializedName keys: one required
 * routeDescriptor and nine optional parts that default to null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * There is no no-argument constructor, so Gson may create the object without running it. A missing
 * key then leaves the field null, even routeDescriptor.
 */
data class RouteInformationResponse (

	@SerializedName("routeDescriptor") var routeDescriptor : RouteDescriptor,
	@SerializedName("googleAnalytics") var googleAnalytics : GoogleAnalyticsV4?=null,
	@SerializedName("results") var results : Results?=null,
	@SerializedName("listing") var listing : ListingResult?=null,
	@SerializedName("redirectToListing") var redirectToListing : RedirectToListing?=null,
	@SerializedName("token") var token : String?=null,
	@SerializedName("returnUrl") var returnUrl : String?=null,
	@SerializedName("developerName") var developerName: String?=null,
	@SerializedName("agencyName") var agencyName: String?=null,
	@SerializedName("listingCategory") var listingCategory: ListingCategory?=null

) : Serializable {
	companion object{
		/**
		 * With the version fixed, older serialized instances stay readable after compatible edits.
		 */
		private const val serialVersionUID: Long = 123
	}
}
