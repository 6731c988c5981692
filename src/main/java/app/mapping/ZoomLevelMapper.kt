/*
 * Converts REST ZoomLevel entries into core ZoomLevel models, translating the first component
 * through AreaTypeCodes.toCode and copying the other two as they are.
 */
package app.mapping

import com.seltazo.core.restservice.model.ZoomLevel
import app.util.CollectionUtils
import ke.ThrowingFunction

class ZoomLevelMapper : ThrowingFunction<Any, Any> {
    //---------------------------------------------------------------------------------------------
    // Public methods
    //---------------------------------------------------------------------------------------------
    fun toZoomLevels(zoomLevels: List<ZoomLevel>): List<com.seltazo.core.models.ZoomLevel> {
        val mappedZoomLevels: ArrayList<com.seltazo.core.models.ZoomLevel> = ArrayList()
        if (!CollectionUtils.isEmpty(zoomLevels)) {
            // Each ZoomLevel is destructured by position; a null first component throws
            // NullPointerException, and an empty input returns an empty list.
            for ((first, second, third) in zoomLevels) {

                mappedZoomLevels.add(com.seltazo.core.models.ZoomLevel(AreaTypeCodes.toCode(first!!), second, third))
            }
        }

        return mappedZoomLevels
    }

    override fun apply(t: Any): Any {
        return toZoomLevels(t as List<ZoomLevel>)
    }
}
