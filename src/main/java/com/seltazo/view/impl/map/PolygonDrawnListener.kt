package com.seltazo.view.impl.map

import android.graphics.PointF

/**
 * Told when a hand-drawn shape on the map closes, with the points of the closed shape.
 */
interface PolygonDrawnListener {
    fun onPolygonDrawn(points: ArrayList<PointF>)
}
