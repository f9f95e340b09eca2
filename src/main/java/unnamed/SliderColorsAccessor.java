/*
 * Reads and writes the five Color properties of SliderColors by the indices 0 through 4. It also
 * builds the shared descriptor that lists those properties with their names, types and indices.
 * getProperty and setProperty switch on the same numbering the descriptor assigns. So a caller
 * resolves a property name through the descriptor and passes its index here. An index outside 0 to
 * 4 is reported through Logger, and a read then returns null.
 */
package unnamed;

import android.graphics.Color;

import expo.modules.kotlin.records.Field;
import expo.modules.ui.SliderColors;

public final class SliderColorsAccessor implements PropertyAccessor {
   /**
    * Built once in the static initializer; the order of its property array matches the switch
    * indices.
    */
   public static final ClassDescriptor descriptor;

   @Override
   public final Object getProperty(int index, Object instance) {
      Object result;
      Color color;
      switch (index) {
         case 0 -> {
            instance.getClass();
            color = ((SliderColors)instance).getThumbColor();
            result = color;
         }
         case 1 -> {
            instance.getClass();
            color = ((SliderColors)instance).getActiveTrackColor();
            result = color;
         }
         case 2 -> {
            instance.getClass();
            color = ((SliderColors)instance).getInactiveTrackColor();
            result = color;
         }
         case 3 -> {
            instance.getClass();
            color = ((SliderColors)instance).getActiveTickColor();
            result = color;
         }
         case 4 -> {
            instance.getClass();
            color = ((SliderColors)instance).getInactiveTickColor();
            result = color;
         }
         default -> {
            Logger.reportError(String.valueOf(index));
            result = null;
         }
      }

      return result;
   }

   @Override
   public final void setProperty(Object instance, int index, Object value) {
      switch (index) {
         case 0 -> ((SliderColors)instance).thumbColor = (Color)value;
         case 1 -> ((SliderColors)instance).activeTrackColor = (Color)value;
         case 2 -> ((SliderColors)instance).inactiveTrackColor = (Color)value;
         case 3 -> ((SliderColors)instance).activeTickColor = (Color)value;
         case 4 -> ((SliderColors)instance).inactiveTickColor = (Color)value;
         default -> Logger.reportError(String.valueOf(index));
      }

   }

   static {
      SliderColorsAccessor accessor = new SliderColorsAccessor();
      // Each property gets its own one-element Field annotation array, so no two property
      // descriptors share an array instance.
      AnnotationSpec[] annotations = new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)};
      PropertyDescriptor thumbColor = new PropertyDescriptor(
         "thumbColor",
         annotations,
         TypeDescriptors.of(Color.class, true, null),
         0,
         accessor
      );
      annotations = new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)};
      PropertyDescriptor activeTrackColor = new PropertyDescriptor(
         "activeTrackColor",
         annotations,
         TypeDescriptors.of(Color.class, true, null),
         1,
         accessor
      );
      annotations = new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)};
      PropertyDescriptor inactiveTrackColor = new PropertyDescriptor(
         "inactiveTrackColor",
         annotations,
         TypeDescriptors.of(Color.class, true, null),
         2,
         accessor
      );
      annotations = new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)};
      PropertyDescriptor activeTickColor = new PropertyDescriptor(
         "activeTickColor",
         annotations,
         TypeDescriptors.of(Color.class, true, null),
         3,
         accessor
      );
      annotations = new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)};
      PropertyDescriptor inactiveTickColor = new PropertyDescriptor(
         "inactiveTickColor",
         annotations,
         TypeDescriptors.of(Color.class, true, null),
         4,
         accessor
      );
      AnnotationSpec[] classAnnotations = new AnnotationSpec[]{new AnnotationSpec(RecordAnnotation.class, 21, AnnotationDefaults.NONE)};
      // Lists the properties in index order 0 to 4, and adds a class-level RecordAnnotation spec
      // and the empty annotation set to complete the descriptor.
      ClassDescriptor result = new ClassDescriptor(SliderColors.class, classAnnotations, new PropertyDescriptor[]{thumbColor, activeTrackColor, inactiveTrackColor, activeTickColor, inactiveTickColor}, EmptyAnnotations.EMPTY);
      descriptor = result;
   }
}
