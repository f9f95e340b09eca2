/*
 * Immutable holder that wraps a single ActionCallback in a final field.
 */
package unnamed;

public final class ParagraphStyleHolder {
   public final ActionCallback paragraphStyle;

   public ParagraphStyleHolder(ActionCallback paragraphStyle) {
      this.paragraphStyle = paragraphStyle;
   }
}
