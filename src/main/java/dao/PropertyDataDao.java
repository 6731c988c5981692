package dao;

import app.listing.BookingRecord;
import app.listing.ListingSnapshot;
import app.listing.RentPriceRangeEntity;
import app.listing.SalePriceRangeEntity;
import app.listing.SavedListing;
import app.listing.SizeRangeEntity;
import app.models.InitializationData2;
import java.util.List;

/**
 * Room access to the initialization data: property types, price and size ranges, report reasons. PropertyDao implements it.
 */
public interface PropertyDataDao {
    List<SalePriceRangeEntity> getSalePriceRangesOrdered();
    InitializationData2 getInitializationDataWithRelations();
    long getInitializationDataId();
    List<RentPriceRangeEntity> getRentalPriceRangesBelow(double amount);
    List<SalePriceRangeEntity> getSalePriceRangesAbove(double amount);
    long insertRentalPriceRange(RentPriceRangeEntity rentalPriceRange);
    List<SizeRangeEntity> getSizeRangesBelow(int value);
    List<RentPriceRangeEntity> getAllRentalPriceRanges();
    long insertPropertyType(SavedListing propertyType);
    RentPriceRangeEntity getRentalPriceRangeByValue(double value);
    List<RentPriceRangeEntity> getRentalPriceRangesAbove(double amount);
    long insertSalePriceRange(SalePriceRangeEntity salePriceRange);
    long insertReportListingReason(BookingRecord reportListingReason);
    List<SalePriceRangeEntity> getSalePriceRangesBelow(double amount);
    List<SizeRangeEntity> getAllSizeRanges();
    long insertSizeRange(SizeRangeEntity sizeRange);
    long insertInitializationData(ListingSnapshot initializationData);
    long saveInitializationData(InitializationData2 initializationData);
    SavedListing getPropertyTypeById(long typeId);
    SalePriceRangeEntity getSalePriceRangeByValue(double value);
    List<BookingRecord> getAllReportListingReasons();
    List<SizeRangeEntity> getSizeRangesAbove(int value);
    List<SavedListing> getAllPropertyTypes();
}
