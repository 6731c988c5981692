/*
 * Moves the map to the pin source's pin at a fixed zoom of 16, without animation, when the source
 * reports a location.
 */
package app.search.tasks

import app.map.PinSource
import app.search2.MapSearchViewModel2
import com.seltazo.core.models.Coordinates

class PinLocationTask(private val pinSource: PinSource?, private val viewModel: MapSearchViewModel2) : MapSearchItem {
    public override fun shouldRun(): Boolean {
        return pinSource != null && pinSource.hasLocation()
    }

    override fun run() {
        val pin = pinSource?.pin
        // run rechecks the pin and its latLong on its own, so a missing value posts nothing even
        // after shouldRun passed.
        if (pin?.latLong != null) {
            val latLng = pin.latLong
            val coordinates = Coordinates(latLng!!.latitude, latLng.longitude)
            viewModel.getMoveToCoordinates().setValue(Triple(coordinates, 16f, false))
        }
    }
}
