/*
 * Keeps a fixed map pin with mutable display fields: label and iconUrl start null, and zIndex
 * starts at 0.
 */
package app.search4

import com.seltazo.core.models.map.IListingMapPin

class MapPinState(mapPin: IListingMapPin) {

    @JvmField
    var label: String? = null
    val mapPin: IListingMapPin = mapPin
    @JvmField
    var zIndex: Int = 0
    @JvmField
    var iconUrl: String? = null
}
