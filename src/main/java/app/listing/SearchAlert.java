/*
 * Holds a saved query string, a latitude/longitude pair of primitive doubles, the long time of the
 * last run, and the id of the last listing seen. Only the last-seen id can change after
 * construction.
 */
package app.listing;

public final class SearchAlert {
   private long lastRun;
   private String query;
   private double latitude;
   private double longitude;
   private Long lastSeenListingId;

   public SearchAlert(long lastRun, String query, double latitude, double longitude, Long lastSeenListingId) {
      super();
      this.lastRun = lastRun;
      this.query = query;
      this.latitude = latitude;
      this.longitude = longitude;
      this.lastSeenListingId = lastSeenListingId;
   }

   public final long getLastRun() {
      return this.lastRun;
   }

   public final double getLatitude() {
      return this.latitude;
   }

   public final double getLongitude() {
      return this.longitude;
   }

   public final String getQuery() {
      return this.query;
   }

   public final Long getLastSeenListingId() {
      return this.lastSeenListingId;
   }

   /**
    * Accepts null because the id is a boxed Long; lastRun has no setter, so updating the run time
    * requires building a new instance.
    */
   public final void setLastSeenListingId(Long lastSeenListingId) {
      this.lastSeenListingId = lastSeenListingId;
   }
}
