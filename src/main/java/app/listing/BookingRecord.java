/*
 * Holds a record's created and updated times as longs, an int status and a reference string.
 * Status and reference are final and createdAt has no setter, so after construction only updatedAt
 * can change.
 */
package app.listing;

public final class BookingRecord {
   private long createdAt;
   private long updatedAt;
   private final int status;
   private final String reference;

   public BookingRecord(long createdAt, long updatedAt, int status, String reference) {
      super();
      this.createdAt = createdAt;
      this.updatedAt = updatedAt;
      this.status = status;
      this.reference = reference;
   }

   public final String getReference() {
      return this.reference;
   }

   public final long getCreatedAt() {
      return this.createdAt;
   }

   public final long getUpdatedAt() {
      return this.updatedAt;
   }

   public final int getStatus() {
      return this.status;
   }

   /**
    * Stores the given time as is; nothing checks that it is not earlier than createdAt or the
    * previous value.
    */
   public final void setUpdatedAt(long updatedAt) {
      this.updatedAt = updatedAt;
   }
}
