package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only routeDescriptor is non-null and has no default, so it must always be supplied; every other
 * part may be null.
 */
data class RouteInformationResponse (

	@c_2("routeDescriptor") var routeDescriptor : RouteDescriptor,
	@c_2("googleAnalytics") var googleAnalytics : GoogleAnalyticsV4?=null,
	@c_2("results") var results : Results?=null,
	@c_2("listing") var listing : ListingResult?=null,
	@c_2("redirectToListing") var redirectToListing : RedirectToListing?=null,
	@c_2("token") var token : String?=null,
	@c_2("returnUrl") var returnUrl : String?=null,
	@c_2("developerName") var developerName: String?=null,
	@c_2("agencyName") var agencyName: String?=null,
	@c_2("listingCategory") var listingCategory: ListingCategory?=null

) : Serializable {
	companion object{
		private const val serialVersionUID: Long = 123
	}
}
