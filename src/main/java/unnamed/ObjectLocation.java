/*
 * Immutable value pairing an int group with an optional Integer data offset; equals and hashCode
 * both cover the two fields, so it can serve as a map or set key.
 */
package unnamed;

public final class ObjectLocation {
   public final int group;
   public final Integer dataOffset;

   public ObjectLocation(int group, Integer dataOffset) {
      this.group = group;
      this.dataOffset = dataOffset;
   }

   @Override
   public final String toString() {
      return "ObjectLocation(group=" + this.group + ", dataOffset=" + this.dataOffset + ")";
   }

   @Override
   public final int hashCode() {
      // A null offset adds 0, so group 2 with no offset hashes to 2 * 31 = 62.
      int result = Integer.hashCode(this.group) * 31;
      Integer dataOffset = this.dataOffset;
      return result + (dataOffset == null ? 0 : dataOffset.hashCode());
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ObjectLocation)) {
         return false;
      } else {
         ObjectLocation location = (ObjectLocation)other;
         // The primitive group is compared first, so the boxed offsets are only compared when the
         // groups match.
         if (this.group != location.group) {
            return false;
         } else {
            return ObjectUtils.areEqual(this.dataOffset, location.dataOffset);
         }
      }
   }
}
