/*
 * An always-runnable task that moves the map, without animation, to the coordinates and zoom level
 * stored in MapSearchPrefs.
 */
package app.search.tasks

import app.search2.MapSearchViewModel2
import app.util.MapSearchPrefs
import com.seltazo.core.models.Coordinates

class DefaultLocationTask(private val viewModel: MapSearchViewModel2) : MapSearchItem {
    private val defaultCoordinates: Coordinates

    /**
     * The coordinates are captured at construction, but the zoom level is read at run time.
     */
    init {
        defaultCoordinates = MapSearchPrefs.coordinates
    }

    override fun shouldRun(): Boolean {
        return true
    }

    override fun run() {
        viewModel.getMoveToCoordinates().setValue(
            Triple(
                Coordinates(defaultCoordinates.latitude, defaultCoordinates.longitude),
                MapSearchPrefs.zoomLevel,
                false
            )
        )
    }
}
