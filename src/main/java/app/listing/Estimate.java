/*
 * Holds a price range as min, max and average doubles, with a label and a long timestamp. Only the
 * timestamp can be changed after construction.
 */
package app.listing;

public final class Estimate {
   private long timestamp;
   private double minPrice;
   private double maxPrice;
   private double averagePrice;
   private final String label;

   /**
    * Stores the three prices exactly as passed, with no check that minPrice <= averagePrice <=
    * maxPrice; for example, 500, 300 and 400 are kept in that order.
    */
   public Estimate(long timestamp, double minPrice, double maxPrice, double averagePrice, String label) {
      super();
      this.timestamp = timestamp;
      this.minPrice = minPrice;
      this.maxPrice = maxPrice;
      this.averagePrice = averagePrice;
      this.label = label;
   }

   public final double getAveragePrice() {
      return this.averagePrice;
   }

   public final double getMinPrice() {
      return this.minPrice;
   }

   public final String getLabel() {
      return this.label;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final double getMaxPrice() {
      return this.maxPrice;
   }

   public final void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }
}
