/*
 * Converts one REST SearchArea into a core SearchArea; toSearchArea does the work and apply
 * delegates to it.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.SearchArea
import com.seltazo.core.restservice.model.AreaType

class SearchAreaMapper : ThrowingFunction<com.seltazo.core.restservice.model.SearchArea, SearchArea> {
    override fun apply(t: com.seltazo.core.restservice.model.SearchArea): SearchArea {
        return toSearchArea(t)
    }

    /**
     * Place areas use the three-argument constructor, which takes id and name before the type id
     * and has no parent, location, count or extension flag, so only id must be non-null. Every
     * other type needs id, parentId, propertyCount and isExtension to be non-null, or a !! throws
     * NullPointerException.
     */
    fun toSearchArea(searchArea: com.seltazo.core.restservice.model.SearchArea): SearchArea {
        if (searchArea.areaType == AreaType.Place) {
            return SearchArea(
                searchArea.id!!, searchArea.name,
                ListingModelMapper.toAreaTypeId(searchArea.areaType)
            )
        }

        return SearchArea(
            ListingModelMapper.toAreaTypeId(searchArea.areaType),
            searchArea.id!!, searchArea.name,
            searchArea.parentId!!, searchArea.parentName,
            ListingModelMapper.toCoordinates(searchArea.location),
            searchArea.propertyCount!!, searchArea.isExtension!!
        )
    }
}
