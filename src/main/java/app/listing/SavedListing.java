/*
 * Holds an entry's int sort order, a listing id, and a name, email and phone. The listing id is a
 * boxed Long, so it may be null, and it is the only field with a setter.
 */
package app.listing;

public final class SavedListing {
   private int sortOrder;
   private Long listingId;
   private String name;
   private String email;
   private String phone;

   public SavedListing(int sortOrder, Long listingId, String name, String email, String phone) {
      super();
      this.sortOrder = sortOrder;
      this.listingId = listingId;
      this.name = name;
      this.email = email;
      this.phone = phone;
   }

   public final String getName() {
      return this.name;
   }

   public final int getSortOrder() {
      return this.sortOrder;
   }

   public final Long getListingId() {
      return this.listingId;
   }

   public final String getPhone() {
      return this.phone;
   }

   public final String getEmail() {
      return this.email;
   }

   /**
    * Replaces the id with the given Long, and null is accepted; callers that unbox getListingId()
    * into a long must handle that case.
    */
   public final void setListingId(Long listingId) {
      this.listingId = listingId;
   }
}
