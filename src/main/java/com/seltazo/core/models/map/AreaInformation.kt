/*
 * Holds a selected search area with its polygons and analytics data; isValid needs an area that is
 * present and passes isValidForAreaSelect, and a polygon list that CollectionUtils.isEmpty does
 * not report as empty.
 */
package com.seltazo.core.models.map

import com.seltazo.core.models.Polygon
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.analytics.GoogleAnalyticsV4
import com.seltazo.core.models.analytics.IGoogleAnalytics
import app.util.CollectionUtils

class AreaInformation(val searchArea: SearchArea? = null,
                             val polygons: List<Polygon>? = null,
                      override var googleAnalyticsV4: GoogleAnalyticsV4?) : IGoogleAnalytics {

    val isValid: Boolean
        get() = searchArea != null && searchArea.isValidForAreaSelect() && !CollectionUtils.isEmpty(polygons)
}
