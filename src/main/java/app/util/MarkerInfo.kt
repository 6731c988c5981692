/*
 * Describes one marker icon and serves as its cache key. A badge applies once zoom reaches the
 * remote-config threshold and an icon resource is set.
 */
package app.util

import app.config.RemoteConfigImpl

class MarkerInfo @JvmOverloads constructor(val type: Int, val zoom: Float, val resId: Int? = null) {
    fun hasBadge(): Boolean = zoom >= badgeZoomThreshold && resId != null

    override fun equals(other: Any?): Boolean =
        other is MarkerInfo &&
                type == other.type &&
                zoom == other.zoom &&
                resId == other.resId

    /**
     * Truncating zoom keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = type + zoom.toInt() + (resId ?: 0)

    companion object {
        private val badgeZoomThreshold = RemoteConfigImpl.getInstance().mapSearchInteractiveZoomLevel
    }
}
