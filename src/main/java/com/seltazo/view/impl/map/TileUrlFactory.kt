/*
 * Builds a map tile provider from a URL template stored in preferences. The template is read once
 * per factory. For each 512x512 tile request, its zoom, x and y placeholders are filled in to form
 * the URL. Code that does not pass its own preferences shares the lazily created instance.
 */
package com.seltazo.view.impl.map

import com.google.android.gms.maps.model.TileProvider
import com.google.android.gms.maps.model.UrlTileProvider
import app.preferences.AppPreferences
import app.preferences.SharedPreferencesManager
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

class TileUrlFactory(sharedPreferencesManager: SharedPreferencesManager = AppPreferences()) {
    
    private val urlTemplate: String?
    
    init {
        urlTemplate = sharedPreferencesManager.getMapsTileUrl()
    }

    /**
     * Fills the placeholders of a tile URL template.
     */
    private inner class UrlTemplateBuilder(template: String?) {
        var url: String?
            private set

        fun replacePlaceholder(placeholder: String, value: Int): UrlTemplateBuilder {
            // Locale.UK keeps the digits ASCII whatever the device locale. Every occurrence of the
            // placeholder is replaced.
            val formattedValue = String.format(Locale.UK, "%d", value)
            url = url!!.replace(placeholder, formattedValue, false)
            return this
        }

        init {
            url = template
        }
    }

    fun createTileProvider(): TileProvider {
        return object : UrlTileProvider(512, 512) {
            @Synchronized
            override fun getTileUrl(tileX: Int, tileY: Int, zoom: Int): URL? {
                // For example, the template "t/{levelOfDetail:int}/{x:int}/{y:int}" with zoom 12,
                // x 2048 and y 1361 becomes "t/12/2048/1361".
                val url = UrlTemplateBuilder(urlTemplate)
                    .replacePlaceholder("{levelOfDetail:int}", zoom)
                    .replacePlaceholder("{x:int}", tileX)
                    .replacePlaceholder("{y:int}", tileY)
                    .url
                return try {
                    URL(url)
                } catch (e: MalformedURLException) {
                    // A malformed URL is turned into an AssertionError instead of returning null
                    // for the tile.
                    throw AssertionError(e)
                }
            }
        }
    }

    companion object {
        @get:Synchronized
        val instance: TileUrlFactory by lazy {
            TileUrlFactory()
        }
    }
}
