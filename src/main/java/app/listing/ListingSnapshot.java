/*
 * Holds a title, a description, an int count, a double score and a long update time. Only the
 * update time can change after construction, because every other field is final and has no setter.
 */
package app.listing;

public final class ListingSnapshot {
   private long updatedAt;
   private final int count;
   private final double score;
   private final String title;
   private final String description;

   public ListingSnapshot(long updatedAt, int count, double score, String title, String description) {
      super();
      this.updatedAt = updatedAt;
      this.count = count;
      this.score = score;
      this.title = title;
      this.description = description;
   }

   public final int getCount() {
      return this.count;
   }

   public final String getTitle() {
      return this.title;
   }

   public final long getUpdatedAt() {
      return this.updatedAt;
   }

   public final double getScore() {
      return this.score;
   }

   public final String getDescription() {
      return this.description;
   }

   /**
    * Lets a caller restamp an existing snapshot without rebuilding it; the new value replaces the
    * old one with no ordering check.
    */
   public final void setUpdatedAt(long updatedAt) {
      this.updatedAt = updatedAt;
   }
}
