/*
 * Gives index-based property access to TweenSpecParams. The static block describes three
 * Field-annotated properties: durationMillis at 0, delayMillis at 1 and easing at 2. getProperty
 * and setProperty switch on those indexes, so descriptor indexes and switch cases must stay in
 * step.
 */
package unnamed;

import expo.modules.kotlin.records.Field;
import expo.modules.ui.convertibles.EasingType;
import expo.modules.ui.convertibles.TweenSpecParams;

import kotlin.jvm.internal.Intrinsics;

public final class TweenSpecParamsAccessor implements PropertyAccessor {
    public static final ClassDescriptor descriptor;

    static {
        TweenSpecParamsAccessor tweenSpecParamsAccessor = new TweenSpecParamsAccessor();
        // The two duration properties are typed anyType, while easing is described by its
        // EasingType class.
        ClassDescriptor classDescriptor = new ClassDescriptor(TweenSpecParams.class, new AnnotationSpec[]{new AnnotationSpec(RecordAnnotation.class, 21, AnnotationDefaults.NONE)}, new PropertyDescriptor[]{new PropertyDescriptor("durationMillis", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.anyType, 0, tweenSpecParamsAccessor), new PropertyDescriptor("delayMillis", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.anyType, 1, tweenSpecParamsAccessor), new PropertyDescriptor("easing", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.of(EasingType.class, true, null), 2, tweenSpecParamsAccessor)}, new ClassAnnotation[]{new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation()});
        descriptor = classDescriptor;
    }

    @Override
    public final Object getProperty(int index, Object instance) {
        switch (index) {
            case 0:
                // Each getter case rejects a null instance with a NullPointerException before
                // casting.
                Intrinsics.checkNotNull(instance, "null cannot be cast to non-null type expo.modules.ui.convertibles.TweenSpecParams");
                return ((TweenSpecParams) instance).getDurationMillis();
            case 1:
                Intrinsics.checkNotNull(instance, "null cannot be cast to non-null type expo.modules.ui.convertibles.TweenSpecParams");
                return ((TweenSpecParams) instance).getDelayMillis();
            case 2:
                Intrinsics.checkNotNull(instance, "null cannot be cast to non-null type expo.modules.ui.convertibles.TweenSpecParams");
                return ((TweenSpecParams) instance).getEasing();
            default:
                // For an index outside 0–2, the index text is passed to Logger.reportError and the
                // getter returns null.
                Logger.reportError(String.valueOf(index));
                return null;
        }
    }

    @Override
    public final void setProperty(Object instance, int index, Object value) {
        switch (index) {
            case 0:
                TweenSpecParams tweenSpecParams = (TweenSpecParams) instance;
                // Duration and delay refuse a null value, since they are stored as non-null Int. A
                // non-Integer value fails the cast instead.
                Intrinsics.checkNotNull(value, "null cannot be cast to non-null type kotlin.Int");
                tweenSpecParams.durationMillis = (Integer) value;
                return;
            case 1:
                TweenSpecParams tweenSpecParams2 = (TweenSpecParams) instance;
                Intrinsics.checkNotNull(value, "null cannot be cast to non-null type kotlin.Int");
                tweenSpecParams2.delayMillis = (Integer) value;
                return;
            case 2:
                ((TweenSpecParams) instance).easing = (EasingType) value;
                return;
            default:
                Logger.reportError(String.valueOf(index));
                return;
        }
    }
}
