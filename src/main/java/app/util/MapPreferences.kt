package app.util

import androidx.core.content.edit
import com.seltazo.PreferenceStore

object MapPreferences {

    // Latitude and longitude are stored as the raw bits of the double in a long preference
    @JvmStatic
    fun saveLocation(latitude: Double, longitude: Double) {

        // Latitude and longitude go in two separate edits, not one combined write.
        PreferenceStore.getPreferences().edit {
            // Raw bits keep full double precision that a float preference would lose; reading
            // needs Double.longBitsToDouble.
            putLong("MapFavourites.LATITUDE", java.lang.Double.doubleToRawLongBits(latitude))
        }

        PreferenceStore.getPreferences().edit {
            putLong("MapFavourites.LONGITUDE", java.lang.Double.doubleToRawLongBits(longitude))
        }

    }

    // Zoom level is stored as a float preference
    @JvmStatic
    fun saveZoomLevel(zomm: Float) {
        PreferenceStore.getPreferences().edit {
            // Overwrites the previous zoom level.
            putFloat("MapFavourites.ZOOM_LEVEL", zomm)
        }
    }
}
