/*
 * Extends the interactive info window base class and keeps the marker passed to its constructor as
 * a public property.
 */
package app.util

import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.Marker
import com.appolica.interactiveinfowindow.InfoWindow as MarkerItemBase

class MarkerItem(marker: Marker, listener: MarkerItemBase.MarkerSpecification?, fragment: Fragment?) : MarkerItemBase(marker, listener, fragment) {
    val marker: Marker = marker
}
