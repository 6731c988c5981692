package com.seltazo.core.models.map

// MapPinMapper's name for the map pins it builds (listing, development and cluster pins).
typealias MapPinDetails = ListingMapPin
