/*
 * Reads and writes the seven properties of CircularProgressIndicatorProps by the integer indices 0
 * through 6. The static block builds the shared descriptor. It pairs each property name and type
 * with the same index that getProperty and setProperty switch on, and with this accessor. A caller
 * finds a property in the descriptor and passes its index back here. Indices outside 0 to 6 are
 * reported through Logger instead of throwing.
 */
package unnamed;

import android.graphics.Color;

import com.facebook.react.bridge.Dynamic;

import expo.modules.ui.CircularProgressIndicatorProps;

import java.util.List;
import java.util.Map;

public final class CircularProgressPropertyAccessor implements PropertyAccessor {
   /**
    * Built once in the static initializer; the order of its property array sets the index each
    * name maps to.
    */
   public static final ClassDescriptor descriptor;

   @Override
   public final Object getProperty(int index, Object instance) {
      Object result;
      switch (index) {
         case 0 -> {
            instance.getClass();
            result = ((CircularProgressIndicatorProps)instance).getProgress();
         }
         case 1 -> {
            instance.getClass();
            result = ((CircularProgressIndicatorProps)instance).getColor();
         }
         case 2 -> {
            instance.getClass();
            result = ((CircularProgressIndicatorProps)instance).getTrackColor();
         }
         case 3 -> {
            instance.getClass();
            result = ((CircularProgressIndicatorProps)instance).getStrokeWidth();
         }
         case 4 -> {
            instance.getClass();
            result = ((CircularProgressIndicatorProps)instance).getStrokeCap();
         }
         case 5 -> {
            instance.getClass();
            result = ((CircularProgressIndicatorProps)instance).getGapSize();
         }
         case 6 -> {
            instance.getClass();
            result = ((CircularProgressIndicatorProps)instance).getModifiers();
         }
         // An unknown index such as 7 is reported and yields null rather than an exception, so a
         // null result can mean either an unset property or a bad index.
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
         case 0 -> ((CircularProgressIndicatorProps)instance).progress = (Float)value;
         case 1 -> ((CircularProgressIndicatorProps)instance).color = (Color)value;
         case 2 -> ((CircularProgressIndicatorProps)instance).trackColor = (Color)value;
         case 3 -> ((CircularProgressIndicatorProps)instance).strokeWidth = (Float)value;
         case 4 -> ((CircularProgressIndicatorProps)instance).strokeCap = (String)value;
         case 5 -> ((CircularProgressIndicatorProps)instance).gapSize = (Float)value;
         case 6 -> {
            CircularProgressIndicatorProps props = (CircularProgressIndicatorProps)instance;
            // Only modifiers gets an explicit null check, so a null list fails here with
            // NullPointerException, while the other cases do no null check of their own.
            value.getClass();
            props.modifiers = (List)value;
         }
         default -> Logger.reportError(String.valueOf(index));
      }

   }

   static {
      CircularProgressPropertyAccessor accessor = new CircularProgressPropertyAccessor();
      PropertyDescriptor[] properties = new PropertyDescriptor[7];
      // The class carries one RecordAnnotation spec, while every property shares the single empty
      // field-annotation array, and the float properties share one float type descriptor.
      AnnotationSpec[] classAnnotations = new AnnotationSpec[]{new AnnotationSpec(RecordAnnotation.class, 21, AnnotationDefaults.NONE)};
      AnnotationSpec[] fieldAnnotations = EmptyAnnotations.NONE;
      TypeDescriptor floatType = TypeDescriptors.FLOAT;
      properties[0] = new PropertyDescriptor("progress", fieldAnnotations, floatType, 0, accessor);
      properties[1] = new PropertyDescriptor(
         "color", fieldAnnotations, TypeDescriptors.of(Color.class, true, null), 1, accessor
      );
      properties[2] = new PropertyDescriptor(
         "trackColor", fieldAnnotations, TypeDescriptors.of(Color.class, true, null), 2, accessor
      );
      // Properties 3 to 6 are built into locals first and stored afterwards; the slot each one
      // lands in must equal the index passed to its constructor.
      PropertyDescriptor strokeWidth = new PropertyDescriptor(
         "strokeWidth", fieldAnnotations, floatType, 3, accessor
      );
      PropertyDescriptor strokeCap = new PropertyDescriptor("strokeCap", fieldAnnotations, TypeDescriptors.STRING, 4, accessor);
      PropertyDescriptor gapSize = new PropertyDescriptor("gapSize", fieldAnnotations, floatType, 5, accessor);
      TypeDescriptor dynamicType = TypeDescriptors.of(Dynamic.class, false, null);
      // Describes modifiers as a List of Map from String to Dynamic, which setProperty stores
      // through a raw List cast.
      TypeDescriptor modifiersType = TypeDescriptors.generic(
         List.class,
         false,
         CollectionUtils.asList(new TypeDescriptor[]{TypeDescriptors.generic(Map.class, false, CollectionUtils.asList(new TypeDescriptor[]{TypeDescriptors.STRING, dynamicType}))})
      );
      PropertyDescriptor modifiers = new PropertyDescriptor("modifiers", fieldAnnotations, modifiersType, 6, accessor);
      properties[3] = strokeWidth;
      properties[4] = strokeCap;
      properties[5] = gapSize;
      properties[6] = modifiers;
      ClassAnnotation[] annotations = new ClassAnnotation[]{
         new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(),
         new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation()
      };
      // Ties together the props class, its class annotation, the seven properties in index order
      // and the eleven default-constructed ClassAnnotation objects.
      descriptor = new ClassDescriptor(CircularProgressIndicatorProps.class, classAnnotations, properties, annotations);
   }
}
