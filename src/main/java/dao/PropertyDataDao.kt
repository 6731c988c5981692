/*
 * Declares the reads and writes for the stored initialization data: the whole record with its
 * relations and its id, property types, report-listing reasons, and sale, rental and size ranges.
 * Each range kind can be read in full, above a value or below a value. Sale and rental ranges can
 * also be read by exact value. Sale and rental ranges take Double amounts, while size ranges take
 * Int values. Every insert takes one row and returns a Long.
 */
package dao

import app.listing.BookingRecord
import app.listing.ListingSnapshot
import app.listing.RentPriceRangeEntity
import app.listing.SalePriceRangeEntity
import app.listing.SavedListing
import app.listing.SizeRangeEntity
import app.models.InitializationData2

/**
 * Room access to the initialization data: property types, price and size ranges and report
 * reasons. PropertyDao implements it (through app.bond.PropertyRepository).
 */
interface PropertyDataDao {
    /**
     * Nullable, so callers must handle there being no stored record.
     */
    fun getInitializationDataWithRelations(): InitializationData2?
    fun getInitializationDataId(): Long
    fun getAllPropertyTypes(): List<SavedListing>
    fun getPropertyTypeById(typeId: Long): SavedListing?
    fun getAllReportListingReasons(): List<BookingRecord>
    fun getSalePriceRangesOrdered(): List<SalePriceRangeEntity>
    fun getSalePriceRangesAbove(amount: Double): List<SalePriceRangeEntity>
    fun getSalePriceRangesBelow(amount: Double): List<SalePriceRangeEntity>
    fun getSalePriceRangeByValue(value: Double): SalePriceRangeEntity?
    fun getAllRentalPriceRanges(): List<RentPriceRangeEntity>
    fun getRentalPriceRangesAbove(amount: Double): List<RentPriceRangeEntity>
    fun getRentalPriceRangesBelow(amount: Double): List<RentPriceRangeEntity>
    fun getRentalPriceRangeByValue(value: Double): RentPriceRangeEntity?
    fun getAllSizeRanges(): List<SizeRangeEntity>
    fun getSizeRangesAbove(value: Int): List<SizeRangeEntity>
    fun getSizeRangesBelow(value: Int): List<SizeRangeEntity>
    fun insertInitializationData(initializationData: ListingSnapshot): Long
    fun insertPropertyType(propertyType: SavedListing): Long
    fun insertReportListingReason(reportListingReason: BookingRecord): Long
    fun insertSalePriceRange(salePriceRange: SalePriceRangeEntity): Long
    fun insertRentalPriceRange(rentalPriceRange: RentPriceRangeEntity): Long
    fun insertSizeRange(sizeRange: SizeRangeEntity): Long
    /**
     * Takes the combined InitializationData2, unlike insertInitializationData, which takes a
     * ListingSnapshot.
     */
    fun saveInitializationData(initializationData: InitializationData2): Long
}
