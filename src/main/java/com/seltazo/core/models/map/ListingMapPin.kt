/*
 * Base class for map pins that works out position, favourite state and viewed state from the pin's
 * coordinates and identifiers. Subclasses supply identifiers, key and type.
 */
package com.seltazo.core.models.map

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.seltazo.core.models.Coordinates
import app.core.FavouritesManager
import app.core.SeenListingsCache
import com.google.gson.annotations.SerializedName

/**
 * Gson uses the names baseCoordinates and baseInAreas for these two properties.
 */
abstract class ListingMapPin(@SerializedName("baseCoordinates") open var coordinates: Coordinates? = null, @SerializedName("baseInAreas") override var inAreas: Boolean = false) : IListingMapPin, Parcelable {

    abstract override val identifiers: ArrayList<String>
    abstract override val key: Int
    abstract var type: String

    override val latLong: LatLng?
        get() {
            return if(coordinates != null)
                LatLng(coordinates!!.latitude, coordinates!!.longitude)
            else null
        }

    /**
     * True when any identifier is a favourite; if identifiers is null at runtime, an empty list is
     * used instead.
     */
    override val isFavourited: Boolean
        get() = FavouritesManager.instance.containsAnyFavourite(identifiers ?: arrayListOf())

    override val isViewed: Boolean
        get() = SeenListingsCache.instance.containsAnyListingNumber(identifiers ?: arrayListOf())
}
