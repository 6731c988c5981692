/*
 * Pairs a PropertyDetails record with optional untyped lists; the last three can be reassigned.
 */
package app.models

import app.listing.PropertyDetails

data class RecentSearch(
        val recentSearchEntity: PropertyDetails,
        val searchAreas: List<*>?,
        var developers: List<*>?,
        var developments: List<*>?,
        var propertyTypes: List<*>?
)
