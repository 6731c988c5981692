package app.di

import com.seltazo.core.restservice.model.ListingType

/**
 * The listing type code (models.ListingType: 1 sale, 2 rental) as analytics reports it: the
 * ListingType name.
 */
object ListingTypeMapper {

    fun map(listingTypeCode: Int): String = toAnalyticsValue(listingTypeCode)

    fun toAnalyticsValue(listingTypeCode: Int): String =
        (if (listingTypeCode == com.seltazo.core.models.ListingType.RENTAL) ListingType.Rental else ListingType.Sale).name
}
