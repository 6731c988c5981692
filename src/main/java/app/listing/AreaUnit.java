/*
 * Holds an int index paired with a name, both set by the constructor and afterwards only read
 * through getters.
 */
package app.listing;

public final class AreaUnit {
   private int index;
   private String name;

   public AreaUnit(int index, String name) {
      super();
      this.index = index;
      this.name = name;
   }

   public final int getIndex() {
      return this.index;
   }

   public final String getName() {
      return this.name;
   }
}
