/*
 * Maps a list of SearchAreaWithCount items one by one into core SearchArea values, keeping the
 * input order; apply delegates to toSearchAreas, and an empty input gives an empty list.
 */
package app.mapping

import ke.ThrowingFunction
import com.seltazo.core.models.SearchArea as CoreSearchArea
import com.seltazo.core.restservice.model.SearchAreaWithCount

class SearchAreaWithCountListMapper : ThrowingFunction<List<SearchAreaWithCount>, List<CoreSearchArea>> {
    override fun apply(t: List<SearchAreaWithCount>): List<CoreSearchArea> {
        return toSearchAreas(t)
    }

    fun toSearchAreas(searchAreaWithCounts: List<SearchAreaWithCount>): List<CoreSearchArea> {
        val searchAreas: MutableList<CoreSearchArea> = ArrayList()

        // The destructuring below binds components by position, not by name, so its order must
        // match the declaration order of SearchAreaWithCount, whose eighth component is skipped.
        // Reordering that class would silently shift values into the wrong fields.
        searchAreaWithCounts.forEach { area: SearchAreaWithCount ->
            val (pc, name, id, parentId, parentName, areaType, location, _, isExtension) = area
            // areaType, id and isExtension must be non-null, or !! throws and aborts the whole
            // list; a null parentId becomes 0.
            searchAreas.add(
                CoreSearchArea(
                    AreaTypeCodes.toAreaTypeCode(areaType!!),
                    id!!, name,
                    parentId ?: 0, parentName,
                    ListingModelMapper.toCoordinates(location),
                    pc, isExtension!!
                )
            )
        }

        return searchAreas
    }
}
