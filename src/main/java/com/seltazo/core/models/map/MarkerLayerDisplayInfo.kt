package com.seltazo.core.models.map

import com.seltazo.core.models.SearchArea

/**
 * Container of information required to display markers on the map layer.
 *
 * @property unmappedProperties The number of unmapped properties within this layer.
 * @property visibleSearchAreas The list of search areas on this layer.
 */
data class MarkerLayerDisplayInfo(
    val unmappedProperties: Int,
    val visibleSearchAreas: List<SearchArea>
)
