/*
 * Overlay that lets the user trace a freehand polygon with one finger and draws it as a stroked
 * outline. While drawing is enabled and a listener is set, touch events feed points into a
 * PolygonDrawer, and each event triggers a redraw. The redraw rebuilds the path from the drawer's
 * points. The drawer is built with this view, and onPolygonDrawn forwards the points to the
 * listener set through setPolygonCreatedListener.
 */
package com.seltazo.view.impl.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import app.util.PolygonDrawer
import app.resources.ColorRes
import androidx.core.content.ContextCompat

class DrawingPolygonCanvas(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), PolygonDrawnListener {
    private lateinit var polygonBuilder: PolygonDrawer
    var path: Path = Path()
    private var drawingEnabled = false

    private lateinit var paint: Paint
    private var initialized = false

    private var polygonDrawnListener: PolygonDrawnListener? = null

    init {
        init()
    }

    private fun init() {
        // Guards against setup running a second time.
        if (initialized) {
            return
        }
        initialized = true

        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.color = ContextCompat.getColor(getContext(), ColorRes.accent)
        paint.strokeWidth = 3f

        polygonBuilder = PolygonDrawer(this)
        // FrameLayout skips onDraw by default, and this turns it back on so the path is painted.
        setWillNotDraw(false)
    }

    override fun onPolygonDrawn(points: ArrayList<PointF>) {
        polygonDrawnListener!!.onPolygonDrawn(points)
    }

    fun clearPolygon() {
        drawingEnabled = false
        polygonBuilder.clear()
        invalidate()
    }

    fun startDrawing() {
        drawingEnabled = true
    }

    override fun onDraw(canvas: Canvas) {
        // The path is rebuilt from scratch on every draw, so a cleared drawer gives an empty
        // outline.
        path.reset()
        var isMoveTo = true

        val points: ArrayList<PointF> = polygonBuilder.getPoints()
        for (point in points) {
            if (isMoveTo) {
                path.moveTo(point.x, point.y)
                isMoveTo = false
            } else {
                path.lineTo(point.x, point.y)
            }
        }

        canvas.drawPath(path, paint)
        // super.onDraw runs after the path, so anything it draws lands on top.
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without drawing enabled or a listener, touches fall through to FrameLayout's default
        // handling.
        if (!this.drawingEnabled
            || polygonDrawnListener == null
        ) {
            return super.onTouchEvent(event)
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Each new press throws away the previous shape and starts a fresh one.
                polygonBuilder.clear()
                polygonBuilder.onTap(PointF(event.x, event.y))
            }

            MotionEvent.ACTION_MOVE -> polygonBuilder.onTap(PointF(event.x, event.y))
            // The shape is closed only if the drawer reports enough points. Otherwise the points
            // stay as an open line.
            MotionEvent.ACTION_UP -> if (polygonBuilder.hasMinimumPoints()) {
                polygonBuilder.closeShape()
            }
        }

        invalidate()

        // Consuming every event keeps the MOVE and UP events coming to this view after DOWN.
        return true
    }

    fun setPolygonCreatedListener(polygonDrawnListener: PolygonDrawnListener?) {
        this.polygonDrawnListener = polygonDrawnListener
    }

    companion object
}
