/*
 * Groups the rental search filters: optional terms and availability, plus a required furnished
 * setting.
 */
package com.seltazo.core.models

import com.seltazo.core.models.enums.Availability
import com.seltazo.core.models.enums.FurnishedEnum

data class RentalCriteria(
    val rentalTerms: List<RentalTerm>?,
    val availability: Availability?,
    val furnished: FurnishedEnum,
)
