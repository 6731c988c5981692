package app.bond

import app.listing.BookingRecord
import app.listing.RentPriceRangeEntity
import app.listing.SalePriceRangeEntity
import app.listing.SavedListing
import app.listing.SizeRangeEntity
import app.models.InitializationData2
import dao.PropertyDataDao

/**
 * The initialization-data DAO that PropertyDao implements, with the combined save.
 */
interface PropertyRepository : PropertyDataDao {

    /**
     * Stores the initialization row, then its property types, price and size ranges and report
     * reasons, each linked to the row's new id. Returns that id.
     */
    override fun saveInitializationData(initializationData: InitializationData2): Long {
        val id = insertInitializationData(initializationData.initializationDataEntity)
        initializationData.propertyTypes?.forEach { insertPropertyType((it as SavedListing).apply { listingId = id }) }
        initializationData.salePriceRanges?.forEach { insertSalePriceRange((it as SalePriceRangeEntity).copy(initializationDataId = id)) }
        initializationData.rentalPriceRanges?.forEach { insertRentalPriceRange((it as RentPriceRangeEntity).copy(initializationDataId = id)) }
        initializationData.reportListingReasons?.forEach { insertReportListingReason((it as BookingRecord).apply { updatedAt = id }) }
        initializationData.sizeRanges?.forEach { insertSizeRange((it as SizeRangeEntity).copy(initializationDataId = id)) }
        return id
    }
}
