/*
 * Wraps a PropertySummary and its related lists to answer the ISearchCriteriaAlertable checks.
 * isValidProvinceAlert counts search areas whose areaType is 5, and when there are any it calls
 * hasSearchCriteria. That method checks location, price, stories, rating and property types, then
 * falls through to hasCountCriteria, which itself starts with hasFlagCriteria. Each check returns
 * true at its first match. Numeric fields count only when non-null and above zero.
 */
package app.models

import app.listing.PropertySummary
import app.listing.SearchAreaEntity
import com.seltazo.core.models.ISearchCriteriaAlertable

data class SavedSearch2 (
        val savedSearchEntity: PropertySummary,
        val searchAreas: List<*>?,
        var developers: List<*>?,
        var developments: List<*>?,
        var propertyTypes: List<*>?
) : ISearchCriteriaAlertable {

    /**
     * Parking type and availability count when merely non-null, while each numeric field needs a
     * value above zero, so 0 is treated like unset.
     */
    private fun hasCountCriteria(): Boolean {
        if (hasFlagCriteria()) {
            return true
        }

        if (savedSearchEntity.parkingType != null) {
            return true
        }

        if (savedSearchEntity.yearBuilt != null && savedSearchEntity.yearBuilt!! > 0) {
            return true
        }

        if (savedSearchEntity.garages != null && savedSearchEntity.garages!! > 0) {
            return true
        }

        if (savedSearchEntity.parkingBays != null && savedSearchEntity.parkingBays!! > 0) {
            return true
        }

        if (savedSearchEntity.floorArea != null && savedSearchEntity.floorArea!! > 0) {
            return true
        }

        if (savedSearchEntity.erfSize != null && savedSearchEntity.erfSize!! > 0) {
            return true
        }

        return savedSearchEntity.availability != null
    }

    /**
     * Returns true if any boolean flag on the entity is set, and false when all are false.
     */
    private fun hasFlagCriteria(): Boolean {
        if (savedSearchEntity.isSold) {
            return true
        }

        if (savedSearchEntity.isFeatured) {
            return true
        }

        if (savedSearchEntity.isNegotiable) {
            return true
        }

        if (savedSearchEntity.isExclusive) {
            return true
        }

        if (savedSearchEntity.isForSale) {
            return true
        }

        if (savedSearchEntity.isPool) {
            return true
        }

        if (savedSearchEntity.isUnderOffer) {
            return true
        }

        if (savedSearchEntity.isSectional) {
            return true
        }

        return savedSearchEntity.isAuction
    }

    /**
     * Latitude and longitude count only when positive, so a negative coordinate is not counted
     * here. An empty propertyTypes list counts as no criterion.
     */
    private fun hasSearchCriteria(): Boolean {
        if (savedSearchEntity.latitude != null && savedSearchEntity.latitude!! > 0) {
            return true
        }

        if (savedSearchEntity.longitude != null && savedSearchEntity.longitude!! > 0) {
            return true
        }

        if (savedSearchEntity.minPrice != null && savedSearchEntity.minPrice!! > 0) {
            return true
        }

        if (savedSearchEntity.maxPrice != null && savedSearchEntity.maxPrice!! > 0) {
            return true
        }

        if (savedSearchEntity.stories != null && savedSearchEntity.stories!! > 0) {
            return true
        }

        if (savedSearchEntity.rating != null && savedSearchEntity.rating!! > 0) {
            return true
        }

        if (propertyTypes != null && propertyTypes!!.isNotEmpty()) {
            return true
        }

        return hasCountCriteria()
    }

    /**
     * A null or empty suburbs value gives false.
     */
    override fun hasSearchPolygon(): Boolean {
        return !savedSearchEntity.suburbs.isNullOrEmpty()
    }

    /**
     * Only a bedrooms value of exactly 3 gives true.
     */
    override val isDevelopmentSearchType: Boolean get() {
        return savedSearchEntity.bedrooms == 3
    }

    override val isOnShow: Boolean get() {
        return savedSearchEntity.isFeatured
    }

    override val isValidProvinceAlert: Boolean get() {
        // Every element must be a SearchAreaEntity or the cast throws; a null list gives a count
        // of 0.
        val provinceCount = searchAreas?.filter { (it as SearchAreaEntity).areaType == 5 }?.count() ?: 0

        if (provinceCount > 0) {
            return hasSearchCriteria()
        }

        // With no province areas the alert is valid without any further criteria.
        return true;
    }

    override fun toString(): String {
        return "SavedSearch(savedSearchEntity=$savedSearchEntity, searchAreas=$searchAreas, developers=$developers, developments=$developments" +
                ", propertyTypes=$propertyTypes)"
    }
}
