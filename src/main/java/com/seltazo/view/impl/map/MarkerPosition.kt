/*
 * Pairs a map marker with the position recorded when it was added.
 */
package com.seltazo.view.impl.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class MarkerPosition(val marker: Marker, val position: LatLng)
