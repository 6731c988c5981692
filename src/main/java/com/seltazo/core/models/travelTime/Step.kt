/*
 * Represents one route step as its start and end coordinates.
 */
package com.seltazo.core.models.travelTime

import com.seltazo.core.models.Coordinates

data class Step(val startLocation: Coordinates,
                val endLocation: Coordinates)
