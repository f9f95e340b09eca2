/*
 * Wraps a measurable child and forwards getValue and every intrinsic query to it unchanged,
 * whatever kind is. Only measure differs: it turns one intrinsic of the child into a fixed pair of
 * sizes. kind picks the enum family that mode and dimension are cast to, and its branch number is
 * passed on to the FixedSizeItem it builds. Callers must therefore pair each kind with the
 * matching enum types, or the casts fail.
 */
package unnamed;

public final class DimensionMeasurer implements MeasurableChild {
   public final int kind;
   public final MeasurableChild delegate;
   /**
    * Compared against the Max constant of the kind's enum; any other value selects the min
    * intrinsic.
    */
   public final Enum mode;
   /**
    * Only Width is tested; any other value takes the width-intrinsic branch of measure.
    */
   public final Enum dimension;

   /**
    * kind must match the enum types: 0 goes with MinMaxMode and SizeDimension, 1 with
    * MeasureMinMax and MeasureDimension, and anything else with NodeMinMax and NodeDimension.
    */
   public DimensionMeasurer(MeasurableChild delegate, Enum mode, Enum dimension, int kind) {
      this.kind = kind;
      this.delegate = delegate;
      this.mode = mode;
      this.dimension = dimension;
   }

   @Override
   public final Object getValue() {
      // All branches return the same delegate value; kind only matters in measure.
      switch (this.kind) {
         case 0:
            return this.delegate.getValue();
         case 1:
            return this.delegate.getValue();
         default:
            return this.delegate.getValue();
      }
   }

   @Override
   public final int getMinIntrinsicWidth(int size) {
      switch (this.kind) {
         case 0:
            return this.delegate.getMinIntrinsicWidth(size);
         case 1:
            return this.delegate.getMinIntrinsicWidth(size);
         default:
            return this.delegate.getMinIntrinsicWidth(size);
      }
   }

   @Override
   public final int getMaxIntrinsicWidth(int size) {
      switch (this.kind) {
         case 0:
            return this.delegate.getMaxIntrinsicWidth(size);
         case 1:
            return this.delegate.getMaxIntrinsicWidth(size);
         default:
            return this.delegate.getMaxIntrinsicWidth(size);
      }
   }

   @Override
   public final int getMinIntrinsicHeight(int size) {
      switch (this.kind) {
         case 0:
            return this.delegate.getMinIntrinsicHeight(size);
         case 1:
            return this.delegate.getMinIntrinsicHeight(size);
         default:
            return this.delegate.getMinIntrinsicHeight(size);
      }
   }

   @Override
   public final int getMaxIntrinsicHeight(int size) {
      switch (this.kind) {
         case 0:
            return this.delegate.getMaxIntrinsicHeight(size);
         case 1:
            return this.delegate.getMaxIntrinsicHeight(size);
         default:
            return this.delegate.getMaxIntrinsicHeight(size);
      }
   }

   // Measures via the delegate's intrinsics; an unbounded side falls back to 32767.
   @Override
   public final Measured measure(long constraints) {
      int bound = 32767;
      int kind = this.kind;
      Enum mode = this.mode;
      Enum dimensionValue = this.dimension;
      MeasurableChild component = this.delegate;
      int intrinsic;
      FixedSizeItem result;
      switch (kind) {
         case 0:
            SizeDimension layoutDimension = (SizeDimension)dimensionValue;
            MinMaxMode layoutMode = (MinMaxMode)mode;
            MinMaxMode layoutMax = MinMaxMode.Max;
            // Width asks the child for an intrinsic height, passing the max height as the size.
            // Example: a bounded max height of 200 and a max intrinsic height of 120 give
            // FixedSizeItem(120, 200, 0); with unbounded height the result is (120, 32767, 0).
            if (layoutDimension == SizeDimension.Width) {
               if (layoutMode == layoutMax) {
                  intrinsic = component.getMaxIntrinsicHeight(PackedConstraints.maxHeight(constraints));
               } else {
                  intrinsic = component.getMinIntrinsicHeight(PackedConstraints.maxHeight(constraints));
               }

               if (PackedConstraints.hasBoundedHeight(constraints)) {
                  bound = PackedConstraints.maxHeight(constraints);
               }

               result = new FixedSizeItem(intrinsic, bound, 0);
            } else {
               // Any other dimension mirrors this with widths, and the intrinsic goes second: a
               // bounded max width of 300 and a min intrinsic width of 80 give FixedSizeItem(300,
               // 80, 0).
               if (layoutMode == layoutMax) {
                  intrinsic = component.getMaxIntrinsicWidth(PackedConstraints.maxWidth(constraints));
               } else {
                  intrinsic = component.getMinIntrinsicWidth(PackedConstraints.maxWidth(constraints));
               }

               if (PackedConstraints.hasBoundedWidth(constraints)) {
                  bound = PackedConstraints.maxWidth(constraints);
               }

               result = new FixedSizeItem(bound, intrinsic, 0);
            }

            return result;
         case 1:
            // Same steps as kind 0, but with the MeasureDimension and MeasureMinMax enums; the
            // built item carries 1.
            MeasureDimension measureDimension = (MeasureDimension)dimensionValue;
            MeasureMinMax measureMode = (MeasureMinMax)mode;
            MeasureMinMax measureMax = MeasureMinMax.Max;
            if (measureDimension == MeasureDimension.Width) {
               if (measureMode == measureMax) {
                  intrinsic = component.getMaxIntrinsicHeight(PackedConstraints.maxHeight(constraints));
               } else {
                  intrinsic = component.getMinIntrinsicHeight(PackedConstraints.maxHeight(constraints));
               }

               if (PackedConstraints.hasBoundedHeight(constraints)) {
                  bound = PackedConstraints.maxHeight(constraints);
               }

               result = new FixedSizeItem(intrinsic, bound, 1);
            } else {
               if (measureMode == measureMax) {
                  intrinsic = component.getMaxIntrinsicWidth(PackedConstraints.maxWidth(constraints));
               } else {
                  intrinsic = component.getMinIntrinsicWidth(PackedConstraints.maxWidth(constraints));
               }

               if (PackedConstraints.hasBoundedWidth(constraints)) {
                  bound = PackedConstraints.maxWidth(constraints);
               }

               result = new FixedSizeItem(bound, intrinsic, 1);
            }

            return result;
         default:
            // Same steps again with the NodeDimension and NodeMinMax enums. Every kind other than
            // 0 and 1 lands here, and the item carries 2, not the actual kind.
            NodeDimension nodeDimension = (NodeDimension)dimensionValue;
            NodeMinMax nodeMode = (NodeMinMax)mode;
            NodeMinMax nodeMax = NodeMinMax.Max;
            if (nodeDimension == NodeDimension.Width) {
               if (nodeMode == nodeMax) {
                  intrinsic = component.getMaxIntrinsicHeight(PackedConstraints.maxHeight(constraints));
               } else {
                  intrinsic = component.getMinIntrinsicHeight(PackedConstraints.maxHeight(constraints));
               }

               if (PackedConstraints.hasBoundedHeight(constraints)) {
                  bound = PackedConstraints.maxHeight(constraints);
               }

               result = new FixedSizeItem(intrinsic, bound, 2);
            } else {
               if (nodeMode == nodeMax) {
                  intrinsic = component.getMaxIntrinsicWidth(PackedConstraints.maxWidth(constraints));
               } else {
                  intrinsic = component.getMinIntrinsicWidth(PackedConstraints.maxWidth(constraints));
               }

               if (PackedConstraints.hasBoundedWidth(constraints)) {
                  bound = PackedConstraints.maxWidth(constraints);
               }

               result = new FixedSizeItem(bound, intrinsic, 2);
            }

            return result;
      }
   }
}
