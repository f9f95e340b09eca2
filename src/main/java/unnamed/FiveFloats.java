/*
 * Immutable value that holds five float edges, compared field by field through DpValues.areEqual
 * and hashed over the same five fields.
 */
package unnamed;

public final class FiveFloats {
   public final float topEdge;
   public final float rightEdge;
   public final float bottomEdge;
   public final float leftEdge;
   public final float endEdge;

   public FiveFloats(float topEdge, float rightEdge, float bottomEdge, float leftEdge, float endEdge) {
      this.topEdge = topEdge;
      this.rightEdge = rightEdge;
      this.bottomEdge = bottomEdge;
      this.leftEdge = leftEdge;
      this.endEdge = endEdge;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Null or any non-FiveFloats argument gives false; otherwise all five fields must match
         // under DpValues.areEqual, checked top, right, bottom, left, then end.
         return other != null && other instanceof FiveFloats
            ? DpValues.areEqual(this.topEdge, ((FiveFloats)other).topEdge)
               && DpValues.areEqual(this.rightEdge, ((FiveFloats)other).rightEdge)
               && DpValues.areEqual(this.bottomEdge, ((FiveFloats)other).bottomEdge)
               && DpValues.areEqual(this.leftEdge, ((FiveFloats)other).leftEdge)
               && DpValues.areEqual(this.endEdge, ((FiveFloats)other).endEdge)
            : false;
      }
   }

   @Override
   public final int hashCode() {
      // Starts from topEdge's hash times 31, folds in rightEdge, bottomEdge and leftEdge with
      // HashCombiner.combine and factor 31, then adds endEdge's hash last.
      return Float.hashCode(this.endEdge)
         + HashCombiner.combine(this.leftEdge, HashCombiner.combine(this.bottomEdge, HashCombiner.combine(this.rightEdge, Float.hashCode(this.topEdge) * 31, 31), 31), 31);
   }
}
