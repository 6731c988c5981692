/*
 * Holds a message, a long creation time and a LocalDateTime schedule time. The two times use
 * different types and neither can change after construction.
 */
package app.listing;

import java.time.LocalDateTime;

public final class ScheduledNotice {
   private long createdAt;
   /**
    * LocalDateTime carries no time zone, so it is read in whatever zone the caller assumes.
    */
   private LocalDateTime scheduledAt;
   private String message;

   public ScheduledNotice(long createdAt, LocalDateTime scheduledAt, String message) {
      super();
      this.createdAt = createdAt;
      this.scheduledAt = scheduledAt;
      this.message = message;
   }

   public final LocalDateTime getScheduledAt() {
      return this.scheduledAt;
   }

   public final String getMessage() {
      return this.message;
   }

   public final long getCreatedAt() {
      return this.createdAt;
   }
}
