package com.seltazo.view.impl.map

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.AppRunner

/**
 * What the user does on the map screens, as the map tests share it. The stand-in map draws
 * nothing, so the markers it holds are what the user sees, and a tap on one reaches the listener
 * the app gave the map.
 */
object MapSteps {

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The map of the screen's map fragment. */
    fun map(screen: Activity): GoogleMap =
        fragments((screen as FragmentActivity).supportFragmentManager).filterIsInstance<SupportMapFragment>().mapNotNull {
            SupportMapFragment::class.java.getDeclaredField("map").apply { isAccessible = true }.get(it) as GoogleMap?
        }.single()

    @Suppress("UNCHECKED_CAST")
    fun markers(map: GoogleMap): List<Marker> =
        ArrayList(GoogleMap::class.java.getDeclaredField("markers").apply { isAccessible = true }.get(map) as List<Marker>)

    /** Taps a marker as a finger on it does, and follows the app. */
    fun tap(map: GoogleMap, marker: Marker): Activity {
        val listener = GoogleMap::class.java.getDeclaredField("onMarkerClickListener").apply { isAccessible = true }.get(map)
        (listener as GoogleMap.OnMarkerClickListener).onMarkerClick(marker)
        return AppRunner.settle(quietMillis = 2000)
    }

    /** Zooms the map in or out as a pinch does. */
    fun zoomTo(map: GoogleMap, zoom: Float): Activity {
        map.moveCamera(CameraUpdateFactory.zoomTo(zoom))
        return AppRunner.settle(quietMillis = 2000)
    }

    /** Draws a closed shape on the view with a finger: the corners are fractions of its width and height. */
    fun draw(canvas: View, vararg corners: Pair<Float, Float>): Activity {
        val points = (corners.toList() + corners.first()).zipWithNext().flatMap { (a, b) ->
            (0 until 10).map { i -> Pair(a.first + (b.first - a.first) * i / 10, a.second + (b.second - a.second) * i / 10) }
        }.map { Pair(it.first * canvas.width, it.second * canvas.height) }
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, p: Pair<Float, Float>) = canvas.dispatchTouchEvent(MotionEvent.obtain(time, time, action, p.first, p.second, 0))
        touch(MotionEvent.ACTION_DOWN, points.first())
        points.drop(1).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, points.last())
        return AppRunner.settle(quietMillis = 2000)
    }

    /** The device knows where it is, and the app may read it. */
    fun deviceAt(latitude: Double, longitude: Double) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 10f
            time = System.currentTimeMillis()
        })
    }

    /** The tabs of the phone's bottom bar (Search, Map, Saved, Alerts, More). */
    fun tabs(screen: Activity): List<View> =
        screen.findViewById<ViewGroup>(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container)!!.let { bar -> (0 until bar.childCount).map { bar.getChildAt(it) } }

    /** Whether a point lies in a polygon of [latitude, longitude] corners (ray casting). */
    fun inside(latitude: Double, longitude: Double, corners: List<Pair<Double, Double>>): Boolean {
        var inside = false
        for (i in corners.indices) {
            val a = corners[i]
            val b = corners[(i + corners.size - 1) % corners.size]
            if ((a.first > latitude) != (b.first > latitude) && longitude < (b.second - a.second) * (latitude - a.first) / (b.first - a.first) + a.second) inside = !inside
        }
        return inside
    }
}
