/*
 * Groups address, title, geolocation flags, contact type and optional coordinates as one immutable
 * value.
 */
package com.seltazo.core.models

data class AddressParameters(
    val address: String?,
    val title: String,
    val hasGeolocation: Boolean,
    val isStreetAddressAvailable: Boolean,
    val contactType: Int,
    val location: Coordinates?
)
