/*
 * Wraps one MapMarkerResult in a read-only property.
 */
package app.search4

import com.seltazo.core.models.map.MapMarkerResult

class MapMarkerHolder(val mapMarkerResult: MapMarkerResult) {

}
