package app.di

import app.mapping.SearchCriteriaMapper

/**
 * The listing type code (0 sale, 1 rental) as analytics reports it: the ListingType name.
 */
object ListingTypeMapper {

    fun map(listingTypeCode: Int): String = toAnalyticsValue(listingTypeCode)

    fun toAnalyticsValue(listingTypeCode: Int): String = SearchCriteriaMapper.toListingType(listingTypeCode).name
}
