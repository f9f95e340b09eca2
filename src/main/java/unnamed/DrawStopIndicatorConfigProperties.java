/*
 * Describes the fields of DrawStopIndicatorConfig for record conversion. The static initializer
 * builds one ClassDescriptor with a RecordAnnotation and three Field-annotated properties: color,
 * strokeCap and stopSize. getProperty and setProperty dispatch on the same index that each
 * PropertyDescriptor carries, so the indices in the descriptor and in both switches must stay
 * aligned.
 */
package unnamed;

import android.graphics.Color;

import expo.modules.kotlin.records.Field;
import expo.modules.ui.DrawStopIndicatorConfig;

public final class DrawStopIndicatorConfigProperties implements PropertyAccessor {

  public static final ClassDescriptor descriptor;

  static {
    // The single accessor instance is passed to every PropertyDescriptor.
    DrawStopIndicatorConfigProperties accessor = new DrawStopIndicatorConfigProperties();
    PropertyDescriptor[] properties = new PropertyDescriptor[3];
    AnnotationSpec[] classAnnotations = new AnnotationSpec[1];
    AnnotationDefaults defaults = AnnotationDefaults.NONE;
    // The class-level annotation is RecordAnnotation, while each property carries Field.
    classAnnotations[0] = new AnnotationSpec(RecordAnnotation.class, 21, defaults);
    AnnotationSpec[] colorAnnotations = {new AnnotationSpec(Field.class, 21, defaults)};
    TypeDescriptor colorType = TypeDescriptors.of(Color.class, true, null);
    // The fourth argument is the index that the switches below use: 0 is color, 1 is strokeCap and
    // 2 is stopSize.
    properties[0] = new PropertyDescriptor("color", colorAnnotations, colorType, 0, accessor);
    AnnotationSpec[] strokeCapAnnotations = {new AnnotationSpec(Field.class, 21, defaults)};
    properties[1] = new PropertyDescriptor("strokeCap", strokeCapAnnotations, TypeDescriptors.STRING, 1, accessor);
    AnnotationSpec[] stopSizeAnnotations = {new AnnotationSpec(Field.class, 21, defaults)};
    properties[2] = new PropertyDescriptor("stopSize", stopSizeAnnotations, TypeDescriptors.FLOAT, 2, accessor);
    descriptor = new ClassDescriptor(DrawStopIndicatorConfig.class, classAnnotations, properties, EmptyAnnotations.EMPTY);
  }

  @Override
  public final Object getProperty(int index, Object instance) {
    switch (index) {
      // Each case casts the instance, so an object that is not a DrawStopIndicatorConfig throws
      // ClassCastException.
      case 0: return ((DrawStopIndicatorConfig) instance).getColor();
      case 1: return ((DrawStopIndicatorConfig) instance).getStrokeCap();
      case 2: return ((DrawStopIndicatorConfig) instance).getStopSize();
      // Any other index goes to Logger.reportError. If that returns, get yields null.
      default: Logger.reportError(String.valueOf(index)); return null;
    }
  }

  @Override
  public final void setProperty(Object instance, int index, Object value) {
    switch (index) {
      case 0: ((DrawStopIndicatorConfig) instance).color = (Color) value; return;
      case 1: ((DrawStopIndicatorConfig) instance).strokeCap = (String) value; return;
      // value must be a Float or null, and a value of any other type fails the cast with
      // ClassCastException.
      case 2: ((DrawStopIndicatorConfig) instance).stopSize = (Float) value; return;
      // An unknown index leaves the instance unchanged once Logger.reportError returns.
      default: Logger.reportError(String.valueOf(index)); return;
    }
  }
}
