/*
 * Collects tapped points into a free-hand polygon and hands the closed shape to a listener. A tap
 * closer than 10 units to the last point is dropped unless the call forces it. After each accepted
 * point, trimToIntersection checks whether the newest segment crosses an earlier one. If so, the
 * closed ring replaces the point list and goes to onPolygonDrawn. clear starts a new list, and
 * closeShape forces the first point to be appended again.
 */
package app.util

import android.graphics.PointF
import com.seltazo.view.impl.map.PolygonDrawnListener
import kotlin.math.pow
import kotlin.math.sqrt

class PolygonDrawer(private val mPolygonCreate: PolygonDrawnListener) {
    private var points: ArrayList<PointF> = ArrayList()

    private fun addPoint(pointF: PointF, z: Boolean) {
        if (points.size == 0 || distanceToLast(pointF) > 10.0 || z) {
            points.add(pointF)
            val trimToIntersection = trimToIntersection(points)
            if (trimToIntersection != null) {
                points = trimToIntersection
                mPolygonCreate.onPolygonDrawn(trimToIntersection)
            }
        }
    }

    private fun distanceToLast(pointF: PointF): Double {
        val pointF2 = points[points.size - 1]
        return sqrt((pointF2.x - pointF.x).toDouble().pow(2.0) + (pointF2.y - pointF.y).toDouble()
            .pow(2.0))
    }

    // Closes the shape where the newest segment crosses an earlier one, or when it ends on the first point
    private fun trimToIntersection(list: List<PointF>): ArrayList<PointF>? {
        if (!hasMinimumPoints()) return null
        val arrayList = ArrayList(list)
        arrayList.reverse()
        // The copy is reversed, so index 0 is the newest point. Segment 1-2 shares a point with
        // the newest segment and would always touch it, so the search starts at the segment ending
        // at index 3.
        val arrayList2 = ArrayList(arrayList.subList(0, 3))
        val lineSegment = LineSegment(arrayList[0], arrayList[1])
        while (arrayList2.size < arrayList.size) {
            val pointF = arrayList2[arrayList2.size - 1]
            val intersect: PointF? =
                lineSegment.intersect(LineSegment(pointF, arrayList[arrayList2.size]))
            if (intersect != null) {
                arrayList2.add(intersect)
                // The crossing point both starts and ends the returned ring, so the tail drawn
                // before the crossing is dropped.
                arrayList2[0] = intersect
                return arrayList2
            }
            arrayList2.add(arrayList[arrayList2.size])
        }
        return if (arrayList[0] == arrayList[arrayList.size - 1]) arrayList else null
    }

    fun onTap(point: PointF) {
        addPoint(point, false)
    }

    fun clear() {
        points = ArrayList()
    }

    fun closeShape() {
        addPoint(points[0], true)
    }

    fun getPoints(): ArrayList<PointF> {
        return points
    }

    fun hasMinimumPoints(): Boolean {
        return points.size >= 4
    }
}
