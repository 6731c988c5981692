/*
 * Converts REST MapPin records into core map pin models for drawing the map. toMapPins sends each
 * pin, by its type, to toListingPin or toDevelopmentPin, and cluster pins go to toListingCluster.
 * toListingCluster applies the same dispatch to the cluster's items and wraps them with the
 * cluster location. Every pin's coordinates pass through CoordinatesMapper, and an unsupported
 * type throws NotSupportedException, which aborts the whole mapping.
 */
package app.mapping

import com.seltazo.core.exceptions.NotSupportedException
import com.seltazo.core.models.map.DevelopmentMapPinDetail
import com.seltazo.core.models.map.ListingMapPinCluster
import com.seltazo.core.models.map.ListingMapPinDetail
import com.seltazo.core.models.map.MapPinDetails
import com.seltazo.core.restservice.model.MapPin
import com.seltazo.core.restservice.model.MapPinType
import ke.ThrowingFunction

class MapPinMapper : ThrowingFunction<Any, Any> {
    
    private fun toListingCluster(pin: MapPin): ListingMapPinCluster {
        val clusteredPins: ArrayList<MapPinDetails> = ArrayList()
        var hasMultipleFullListingGroups = false
        for (clusteredPin in pin.clusterItems!!) {
            if ((MapPinType.Listing
                            == clusteredPin.mapPinType)) {
                clusteredPins.add(toListingPin(clusteredPin))
                // The flag turns true once any listing item in the cluster is inAreas and then
                // stays true; development items never change it.
                if (hasMultipleFullListingGroups || clusteredPin.inAreas!!) {
                    hasMultipleFullListingGroups = true
                }

                continue
            }

            if ((MapPinType.Development
                            == clusteredPin.mapPinType)) {
                clusteredPins.add(toDevelopmentPin(clusteredPin))
                continue
            }

            // Clusters may hold only listings and developments; a nested cluster or any other type
            // fails the whole call.
            throw NotSupportedException("List map pin of type not supported")
        }

        return ListingMapPinCluster(CoordinatesMapper().mapCoordinates(pin.location!!), clusteredPins, hasMultipleFullListingGroups)
    }

    private fun toDevelopmentPin(pin: MapPin): DevelopmentMapPinDetail {
        return DevelopmentMapPinDetail(CoordinatesMapper().mapCoordinates(pin.location!!),
                pin.developmentId!!)
    }

    private fun toListingPin(pin: MapPin): ListingMapPinDetail {
        var listingNumbers: ArrayList<String> = ArrayList()
        // Duplicate-group listing numbers are copied into a new list; without a group or its
        // numbers, the pin gets an empty list, never null.
        if ((pin.duplicateGroupDetails
                        != null) && (pin.duplicateGroupDetails!!.listingNumbers
                        != null)) {
            listingNumbers = ArrayList(pin.duplicateGroupDetails!!.listingNumbers!!)
        }

        return ListingMapPinDetail(CoordinatesMapper().mapCoordinates(pin.location!!),
                pin.listingNumber, listingNumbers, pin.inAreas!!)
    }

    fun toMapPins(listingMapPins: List<MapPin>): List<MapPinDetails> {
        val mappedListingMapPins: ArrayList<MapPinDetails> = ArrayList()
        for (pin in listingMapPins) {
            if (MapPinType.Listing == pin.mapPinType) {
                mappedListingMapPins.add(toListingPin(pin))
                continue
            }

            if (MapPinType.Development == pin.mapPinType) {
                mappedListingMapPins.add(toDevelopmentPin(pin))
                continue
            }

            // Cluster pins are handled last, and a pin with a null type throws
            // NullPointerException while the message is built.
            if (MapPinType.Cluster != pin.mapPinType) {
                throw NotSupportedException("No mapper specified for type " + pin.mapPinType!!.value)
            }

            mappedListingMapPins.add(toListingCluster(pin))
        }
        return mappedListingMapPins
    }

    override fun apply(t: Any): Any {
        return toMapPins(t as List<MapPin>)
    }
}
