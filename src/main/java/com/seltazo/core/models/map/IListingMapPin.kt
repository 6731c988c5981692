/*
 * Contract for parcelable map pins: an identifier list, an integer key, a position, favourite,
 * viewed, area and enquiry state, and two view-marking calls.
 */
package com.seltazo.core.models.map

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

interface IListingMapPin : Parcelable {
    val identifiers: ArrayList<String>
    val key: Int
    val latLong: LatLng?
    val isFavourited: Boolean
    val isViewed: Boolean
    val inAreas: Boolean
    val isEnquiredListing: Boolean?
    val isMultiple: Boolean
    fun markAsViewed()
    fun setIsViewed()
}
