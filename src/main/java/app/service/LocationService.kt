/*
 * Tracks the device location through LocationManager once fine-location permission is obtained
 * through the PermissionManager dialog flow. getLocation returns a cached Location and, when none
 * is cached, starts the permission request. After permission is granted, requestLocationUpdates
 * prefers GPS, then the network provider, and otherwise shows a settings dialog. Each successful
 * start posts LocationPermissionGrantedEvent on EventBus. onLocationChanged keeps the cache
 * current, and stop detaches the listener. The LocationManager sits in the companion, so all
 * instances share it, while the cached location belongs to each instance.
 */
package app.service

import android.Manifest
import android.app.Activity
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import app.resources.R
import app.search4.LocationPermissionGrantedEvent
import app.util.DialogUtils
import com.seltazo.App
import org.greenrobot.eventbus.EventBus
import androidx.core.content.ContextCompat

class LocationService(private val context: Activity) : Service(), LocationListener, LocationTracker {

    companion object {
        private val TAG = LocationService::class.java.simpleName
        private var locationManager: LocationManager? = null
    }

    private var lastLocation: Location? = null

    /**
     * Does nothing unless fine location is already granted, so it relies on being reached through
     * the permission callback in requestLocation.
     */
    private fun requestLocationUpdates() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Creates the manager only once and reuses it on later calls and by other instances.
            locationManager = locationManager ?: context.getSystemService(LOCATION_SERVICE) as LocationManager
            locationManager?.apply {
                if (isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // Asks for updates at least 1 ms apart and at least 200 metres apart, and
                    // passes this@LocationService because inside apply the plain this is the
                    // LocationManager.
                    requestLocationUpdates(LocationManager.GPS_PROVIDER, 1, 200f, this@LocationService)

                    // keep the most accurate last known location, starting from the current one
                    for (typeProvider in getProviders(true)) {
                        val location = getLastKnownLocation(typeProvider)
                        location?.let {
                            val best = this@LocationService.lastLocation
                            // A smaller accuracy value is a tighter radius, so a 20 m fix replaces
                            // a cached 50 m fix, while a 70 m fix is ignored.
                            if (best == null || location.accuracy < best.accuracy) {
                                this@LocationService.lastLocation = location
                            }
                        }
                    }
                    EventBus.getDefault().post(LocationPermissionGrantedEvent())
                }
                else if (isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1, 200f, this@LocationService)
                    // Overwrites the cache outright, so when no last-known network fix exists the
                    // cache becomes null.
                    this@LocationService.lastLocation = getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    EventBus.getDefault().post(LocationPermissionGrantedEvent())
                }
                else {
                    // Runs when neither GPS nor the network provider is enabled, and no event is
                    // posted in that case.
                    DialogUtils.showLocationSettingsDialog(App.instance)
                }
            }
        }
    }

    /**
     * If permission is already granted, the runnable in requestLocation runs at once, so the cache
     * may be filled before this same call returns. Otherwise null is returned and the value
     * arrives later.
     */
    override fun getLocation(): Location? {
        if (lastLocation == null) {
            requestLocation()
        }
        return lastLocation
    }

    /**
     * Uses request code 197, and the settings action opens the system location-source settings
     * when the rationale dialog is shown.
     */
    fun requestLocation() {
        PermissionManager.getInstance()
            .showRationaleDialog(
                context, DialogPermissionRequest(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 197, R.string.location_enable_title, R.string.location_enable, Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                Runnable { requestLocationUpdates() })
    }

    /**
     * Returns null, so the service cannot be bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }


    /**
     * Replaces the cache with every update, without the accuracy comparison used for last-known
     * fixes.
     */
    override fun onLocationChanged(location: Location) {
        lastLocation = location
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    /**
     * Detaches only this listener and keeps the shared manager for reuse.
     */
    override fun stop() {
        locationManager?.removeUpdates(this)
    }
}
