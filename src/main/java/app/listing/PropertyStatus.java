package app.listing;

/**
 * Code and label are set only by the constructor; no setters follow.
 */
public final class PropertyStatus {
   private int code;
   private String label;

   public PropertyStatus(int code, String label) {
      super();
      this.code = code;
      this.label = label;
   }

   public final int getCode() {
      return this.code;
   }

   public final String getLabel() {
      return this.label;
   }
}
