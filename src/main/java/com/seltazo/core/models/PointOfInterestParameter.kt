/*
 * Carries optional point-of-interest categories together with an expand flag.
 */
package com.seltazo.core.models

import com.seltazo.core.models.listing.PointOfInterestCategory

data class PointOfInterestParameter(
    val pointOfInterestCategories: ArrayList<PointOfInterestCategory>?,
    val expand: Boolean
)
