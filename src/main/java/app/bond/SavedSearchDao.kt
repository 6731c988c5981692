/*
 * Declares the saved-search tables and insertSavedSearchWithRelations, which writes a SavedSearch2
 * graph in a fixed order. The saved-search row comes first, and its returned id is the left half
 * of every junction row. Each area, developer and development is then inserted, followed by a
 * junction row that names it by its own id field. Property types only get junction rows. Lookups
 * by alert id or by saved-search id return null-capable results, and bulk deletes take the same
 * PropertySummary entities that insertSavedSearch stores.
 */
package app.bond

import app.listing.AreaUnit
import app.listing.PropertyStatus
import app.listing.PropertySummary
import app.listing.SavedListing
import app.listing.SearchAreaEntity
import app.models.SavedSearch2
import junction.SavedSearchDeveloperEntity
import junction.SavedSearchDevelopmentEntity
import junction.SavedSearchPropertyTypeEntity
import junction.SavedSearchSearchAreaEntity

/**
 * Room access to saved searches and their areas, types and developments. SavedSearchDaoImpl
 * implements it.
 */
interface SavedSearchDao {
    fun deleteAllSavedSearches()
    fun deleteSavedSearch(alertId: Int)
    fun deleteSavedSearches(listingAlarmEntities: List<PropertySummary>)
    fun getAllSavedSearches(): List<SavedSearch2>
    fun getManualSavedSearches(): List<SavedSearch2>
    fun getSavedSearchByAlertId(alertId: Int): SavedSearch2?
    fun getSavedSearchById(savedSearchId: Int): SavedSearch2?
    fun insertSavedSearch(savedSearchEntity: PropertySummary): Long
    fun insertSearchArea(searchAreaEntity: SearchAreaEntity): Long
    fun insertDeveloper(developerEntity: PropertyStatus): Long
    fun insertDevelopment(developmentEntity: AreaUnit): Long
    fun insertSavedSearchSearchArea(savedSearchSearchAreaEntity: SavedSearchSearchAreaEntity)
    fun insertSavedSearchPropertyType(savedSearchPropertyType: SavedSearchPropertyTypeEntity)
    fun insertSavedSearchDeveloper(savedSearchDeveloper: SavedSearchDeveloperEntity)
    fun insertSavedSearchDevelopment(savedSearchDevelopmentEntity: SavedSearchDevelopmentEntity)

    /**
     * Stores the saved search, its areas, developers and developments, and a link from the search
     * to each of them and to each property type. Returns the saved search id.
     */
    fun insertSavedSearchWithRelations(savedSearch: SavedSearch2): Long {
        // Runs before any junction insert, because each junction row needs this id.
        val id = insertSavedSearch(savedSearch.savedSearchEntity)
        savedSearch.searchAreas?.forEach {
            val area = it as SearchAreaEntity
            insertSearchArea(area)
            // The junction uses area.searchAreaId; the value insertSearchArea returns is ignored.
            insertSavedSearchSearchArea(SavedSearchSearchAreaEntity(id, area.searchAreaId.toLong()))
        }
        savedSearch.propertyTypes?.forEach {
            // sortOrder is stored as the property-type id. Elements that are not SavedListing
            // throw ClassCastException.
            insertSavedSearchPropertyType(SavedSearchPropertyTypeEntity(id, (it as SavedListing).sortOrder.toLong()))
        }
        savedSearch.developers?.forEach {
            val developer = it as PropertyStatus
            insertDeveloper(developer)
            // developer.code is the id recorded in the junction row.
            insertSavedSearchDeveloper(SavedSearchDeveloperEntity(id, developer.code.toLong()))
        }
        savedSearch.developments?.forEach {
            val development = it as AreaUnit
            insertDevelopment(development)
            // development.index is the id recorded in the junction row. A null developments list
            // leaves no links.
            insertSavedSearchDevelopment(SavedSearchDevelopmentEntity(id, development.index.toLong()))
        }
        return id
    }
}
