/*
 * Converts a SearchCriteria and a page number into an ordered list of QueryParam entries held in
 * params. The list stays empty until populate runs, and each further call appends another full
 * set. Entries come in a fixed order: listing type, property types, page number, minimum and
 * maximum price, then province, city, suburb and alias lists. Any empty selection becomes the
 * single value "Any", and all of the list-valued entries reuse the same anyList.
 */
package app.di

import app.search.SearchRepository
import com.seltazo.core.models.PropertyType
import com.seltazo.core.models.SearchArea
import com.seltazo.core.models.SearchCriteria
import java.text.NumberFormat

class SearchParamsBuilder(private val criteria: SearchCriteria, private val pageNumber: Int, mSearchRepository: SearchRepository) {

    private val searchRepository: SearchRepository
    val params = mutableListOf<QueryParam>()
    private val anyList: List<String> = ArrayList(listOf("Any"))

    init {
        searchRepository = mSearchRepository
    }

    private fun addListingType(listingTypeId: Int) {
        // Only id 2 maps to "to rent"; every other id, including 0, gives "for sale".
        val listingType = if (listingTypeId == 2) "to rent" else "for sale"
        params.add(QueryParam("listingtype", true, listingType))
    }

    private fun addPageNumber(pageNumber: Int) {
        params.add(QueryParam("pageNumber", true, pageNumber.toString()))
    }

    private fun addPriceRange(minPrice: Double?, maxPrice: Double?) {
        // A null price gives "Any"; other prices use the device's default-locale currency format,
        // so the text differs between locales.
        params.add(QueryParam("pricemin", true, if (minPrice == null) "Any" else NumberFormat.getCurrencyInstance().format(minPrice)))
        params.add(QueryParam("pricemax", true, if (maxPrice == null) "Any" else NumberFormat.getCurrencyInstance().format(maxPrice)))
    }

    private fun addPropertyTypes(propertyTypes: List<PropertyType>?) {
        val propertyTypeList: MutableList<String> = mutableListOf()
        if (propertyTypes != null) {
            for (i in propertyTypes) {
                val propTypeName = i.name
                if (propTypeName != null) {
                    propertyTypeList.add(propTypeName)
                }
            }
        }
        // Property types with a null name are skipped; if none remain, "Any" is sent.
        params.add(QueryParam("propertyType", if (propertyTypeList.size == 0) anyList else propertyTypeList))
    }

    private fun addLocations(locations: List<SearchArea>?) {
        val provinces: MutableList<String> = mutableListOf()
        val cities: MutableList<String> = mutableListOf()
        val areas: MutableList<String> = mutableListOf()
        val developments: MutableList<String> = mutableListOf()
        if (locations != null) {
            for (location in locations) {
                // Locations with a null or empty area name are skipped entirely, parent included.
                if (location.areaName == null || location.areaName!!.isEmpty()) {
                    continue
                }
                // Area type codes feed the province (5), city (3), suburb (1, 9) and alias (7) lists
                if (location.areaType == 5) {
                    provinces.add(location.areaName!!)
                } else if (location.areaType == 3) {
                    // A city adds its parent to provinces, so two cities in one province add that
                    // province twice.
                    if (location.parentName != null && location.parentName != "") {
                        provinces.add(location.parentName!!)
                    }
                    cities.add(location.areaName!!)
                } else if (location.areaType == 1 || location.areaType == 9) {
                    if (location.parentName != null && location.parentName != "") {
                        cities.add(location.parentName!!)
                    }
                    areas.add(location.areaName!!)
                } else if (location.areaType == 7) {
                    developments.add(location.areaName!!)
                }
            }
        }
        params.add(QueryParam("P24Province", if (provinces.size == 0) anyList else provinces))
        params.add(QueryParam("P24City", if (cities.size == 0) anyList else cities))
        params.add(QueryParam("P24Suburb", if (areas.size == 0) anyList else areas))
        params.add(QueryParam("P24Alias", if (developments.size == 0) anyList else developments))
    }

    /**
     * Appends to params; call once per builder to avoid repeated entries.
     */
    fun populate() {
        addListingType(criteria.searchType)
        addPropertyTypes(criteria.propertyTypes)
        addPageNumber(pageNumber)
        addPriceRange(criteria.priceFrom, criteria.priceTo)
        addLocations(criteria.searchAreas)
    }
}
