/*
 * Stores a segment between two points, truncated to whole pixels, in line form dy*x + dx*y =
 * offset. It finds where two segments cross by Cramer's rule in integer arithmetic, and keeps a
 * crossing only if it lies inside both segments' bounding boxes.
 */
package app.util

import android.graphics.PointF

class LineSegment(a: PointF?, b: PointF?) {
    private val dx: Int
    private val dy: Int
    private val offset: Int
    private val x1: Int
    private val x2: Int
    private val y1: Int
    private val y2: Int

    init {
        this.x1 = a!!.x.toInt()
        this.y1 = a.y.toInt()
        this.x2 = b!!.x.toInt()
        this.y2 = b.y.toInt()
        this.dx = (x1 - x2)
        this.dy = (y2 - y1)
        this.offset = (dy * x1 + dx * y1)
    }

    fun intersect(line: LineSegment): PointF? {

        // calculate the main determinant
        val detMain = dy * line.dx - line.dy * dx

        //if the main determinant is 0 then the lines are parallel
        if (detMain == 0) {
            return null
        }
        // calculate the x & y values of the intersection
        val x = (line.dx * offset - dx * line.offset) / detMain
        val y = (dy * line.offset - line.dy * offset) / detMain
        // Infinite lines always meet unless parallel, so this box check limits the result to the
        // segments themselves.
        if (this.withinBounds(x, y) && line.withinBounds(x, y)) {
            return PointF(x.toFloat(), y.toFloat())
        }
        return null
    }

    fun withinBounds(x: Int, y: Int): Boolean {
        return Math.min(this.x1, this.x2) <= x && x <= Math.max(this.x1, this.x2) &&
                Math.min(this.y1, this.y2) <= y && y <= Math.max(this.y1, this.y2)
    }
}
