package ui

import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.map.IListingMapPin

/**
 * The map state a map screen holds for its helpers: the pin waiting to be shown and the drawn
 * search shape.
 */
interface BaseViewHolder {
    fun hasPendingMapPin(): Boolean

    fun getPendingMapPin(): IListingMapPin

    fun getPolygonCoordinates(): List<Coordinates>?

    fun hasPolygon(): Boolean
}
