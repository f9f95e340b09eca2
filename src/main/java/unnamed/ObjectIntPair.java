/*
 * Immutable pair of a class reference and an int value.
 */
package unnamed;

public class ObjectIntPair {
   public final ClassRef type;
   public final int value;

   public ObjectIntPair(ClassRef type, int value) {
      this.type = type;
      this.value = value;
   }
}
