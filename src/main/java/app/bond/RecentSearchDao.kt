/*
 * Declares the recent-search tables and upsertRecentSearch, which stores a RecentSearch graph. The
 * search row goes in first. Each area, developer and development then gets its own row, followed
 * by a cross-reference row that pairs the new search id with that item's id. Property types get
 * only the cross-reference row, since no property-type insert is declared here. Reads come back as
 * Maybe streams or as a nullable latest search.
 */
package app.bond

import app.crossref.RecentSearchDeveloperEntity
import app.crossref.RecentSearchDevelopmentEntity
import app.crossref.RecentSearchPropertyTypeEntity
import app.crossref.RecentSearchSearchAreaEntity
import app.listing.AreaUnit
import app.listing.PropertyDetails
import app.listing.PropertyStatus
import app.listing.SavedListing
import app.listing.SearchAreaEntity
import app.models.RecentSearch
import io.reactivex.Maybe

/**
 * Room access to recent searches and their areas, types and developments. RecentSearchDaoImpl
 * implements it.
 */
interface RecentSearchDao {
    fun deleteAll()
    fun deleteById(id: Int)
    fun deleteRecentSearches(searches: List<*>)
    fun getLatestRecentSearch(): RecentSearch?
    fun observeRecentSearchesByType(searchType: Int): Maybe<*>
    fun observeRecentSearchesByTypeLimited(searchType: Int, limit: Int): Maybe<*>
    fun observeRecentSearchesLimited(limit: Int): Maybe<*>
    fun insertRecentSearch(recentSearch: PropertyDetails): Long
    fun insertSearchArea(searchArea: SearchAreaEntity): Long
    fun insertDeveloper(developer: PropertyStatus): Long
    fun insertDevelopment(development: AreaUnit): Long
    fun insertRecentSearchSearchArea(crossRef: RecentSearchSearchAreaEntity)
    fun insertRecentSearchPropertyType(crossRef: RecentSearchPropertyTypeEntity)
    fun insertRecentSearchDeveloper(crossRef: RecentSearchDeveloperEntity)
    fun insertRecentSearchDevelopment(crossRef: RecentSearchDevelopmentEntity)

    /**
     * Stores the search, its areas, developers and developments, and a link from the search to
     * each of them and to each property type. Returns the search id.
     */
    fun upsertRecentSearch(obj: RecentSearch): Long {
        // Every cross-reference row below needs this id, so this insert has to come before them.
        val id = insertRecentSearch(obj.recentSearchEntity)
        obj.searchAreas?.forEach {
            val area = it as SearchAreaEntity
            insertSearchArea(area)
            // The link takes the area's own searchAreaId rather than the id insertSearchArea
            // returns, so the area must already carry its id.
            insertRecentSearchSearchArea(RecentSearchSearchAreaEntity(id, area.searchAreaId.toLong()))
        }
        obj.propertyTypes?.forEach {
            // A property type's sortOrder is what gets stored as its id in the link row. A null
            // list adds no links.
            insertRecentSearchPropertyType(RecentSearchPropertyTypeEntity(id, (it as SavedListing).sortOrder.toLong()))
        }
        obj.developers?.forEach {
            val developer = it as PropertyStatus
            insertDeveloper(developer)
            // The developer's code serves as the linked developer id.
            insertRecentSearchDeveloper(RecentSearchDeveloperEntity(id, developer.code.toLong()))
        }
        obj.developments?.forEach {
            val development = it as AreaUnit
            insertDevelopment(development)
            // The development's index serves as the linked development id, widened to Long.
            insertRecentSearchDevelopment(RecentSearchDevelopmentEntity(id, development.index.toLong()))
        }
        return id
    }
}
