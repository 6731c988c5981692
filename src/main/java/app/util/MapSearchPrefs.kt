/*
 * Persists the map search camera in PreferenceStore under fixed keys. Coordinates, zoom level and
 * map type are read back with fallbacks taken from remote config or supplied by the caller.
 */
package app.util

import androidx.core.content.edit
import com.google.android.gms.maps.model.LatLng
import app.config.RemoteConfigImpl
import com.seltazo.PreferenceStore
import com.seltazo.core.models.Coordinates

object MapSearchPrefs {

    private const val PREF_LATITUDE = "MapSearch.LATITUDE"
    private const val PREF_LONGITUDE = "MapSearch.LONGITUDE"
    private const val PREF_ZOOM_LEVEL = "MapSearch.ZOOM_LEVEL"
    private const val PREF_MAP_TYPE = "MapSearch.MapTypeId"

    /**
     * Always the remote-config default position; stored values play no part here.
     */
    val latLng: LatLng
        get() {
            val latLng = RemoteConfigImpl.getInstance().defaultLatLng
            return LatLng(latLng.latitude, latLng.longitude)
        }

    val coordinates: Coordinates
        get() {
            val latitude = (PreferenceStore.getPreference(PREF_LATITUDE, 0.0, Double::class.java) as Number).toDouble()
            val longitude = (PreferenceStore.getPreference(PREF_LONGITUDE, 0.0, Double::class.java) as Number).toDouble()
            // A stored 0.0 in either axis counts as unset, so a point on the equator or prime
            // meridian also falls back to the remote default.
            return if (latitude == 0.0 || longitude == 0.0) {
                val defaultLatLng = latLng
                Coordinates(defaultLatLng.latitude, defaultLatLng.longitude)
            } else {
                Coordinates(latitude, longitude)
            }
        }

    /**
     * Falls back to the remote-config value dimenPadding when no zoom has been saved.
     */
    @JvmStatic
    val zoomLevel: Float
        get() = (PreferenceStore.getPreference(
            PREF_ZOOM_LEVEL,
            RemoteConfigImpl.getInstance().dimenPadding,
            Float::class.java
        ) as Number).toFloat()


    @JvmStatic
    fun getMapTypeId(defaultId: Int): Int {
        return (PreferenceStore.getPreference(PREF_MAP_TYPE, defaultId, Int::class.java) as Number).toInt()
    }

    @JvmStatic
    fun saveZoomLevel(zoom: Float) {
        PreferenceStore.getPreferences().edit {
            putFloat(PREF_ZOOM_LEVEL, zoom)
        }
    }

    @JvmStatic
    fun saveLatLng(latitude: Double, longitude: Double) {
        // Each coordinate is written as the Long holding its IEEE 754 bit pattern, in two separate
        // edits.
        PreferenceStore.getPreferences().edit { putLong(PREF_LATITUDE, latitude.toRawBits()) }
        PreferenceStore.getPreferences().edit { putLong(PREF_LONGITUDE, longitude.toRawBits()) }
    }
}
