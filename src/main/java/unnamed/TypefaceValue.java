/*
 * Value provider that always reports having a value, returning the Typeface it was built with.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceValue implements ValueProvider {
   public final Object value;
   public final boolean hasValue;

   public TypefaceValue(Typeface value) {
      this.value = value;
      this.hasValue = true;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }
}
