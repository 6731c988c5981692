package app.map

import com.seltazo.core.models.map.IListingMapPin

/**
 * A screen that may hold a selected map pin for the map search to centre on.
 */
interface PinSource {

    val pin: IListingMapPin?

    fun hasLocation(): Boolean
}
