/*
 * Pairs listing criteria with a search polygon and a polygon subset, all optional. Gson fills them
 * from the named JSON keys and leaves missing ones null.
 */
package com.seltazo.core.restservice.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Defines the polygon search criteria for a listing
 */
data class ListingPolygonCriteria
(@SerializedName("criteria") var criteria: ListingCriteria? = null,
 @SerializedName("searchPolygon") var searchPolygon: GeographicPolygon? = null,
 @SerializedName("polygonSubset") var polygonSubset: GeographicPolygon? = null
):Serializable {
companion object {
private val serialVersionUID = 123L
}
}
