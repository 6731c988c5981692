/*
 * Groups a location, a short and a full address, and a contact type code.
 */
package com.seltazo.core.models

data class LocationMapParameters(
    val location: Coordinates?,
    val address: String?,
    val fullAddress: String,
    val contactType: Int
)
