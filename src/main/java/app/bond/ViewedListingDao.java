/*
 * Declares the operations on viewed listings: inserting one or many, updating a lead date, and
 * reading them back.
 */
package app.bond;

import java.time.LocalDateTime;
import java.util.List;

import app.listing.ListingNumberEntity;
import app.listing.ListingReference;

public interface ViewedListingDao {
  long insertListing(ListingNumberEntity viewed);

  void insertAll(List<ListingNumberEntity> viewed);

  ListingReference findLatestBefore(LocalDateTime date);

  List<ListingReference> getAll();

  void updateLeadDate(String listingNumber, LocalDateTime date);
}
