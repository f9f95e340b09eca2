/*
 * Gives index-based property access to NavigationBarProps. The static block builds a
 * ClassDescriptor with four properties, each tagged with an index from 0 to 3 and this accessor.
 * getProperty and setProperty switch on that same index, so a descriptor's index must match its
 * switch case or the wrong field is read or written.
 */
package unnamed;

import android.graphics.Color;

import com.facebook.react.bridge.Dynamic;

import expo.modules.ui.NavigationBarProps;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationBarPropsAccessor implements PropertyAccessor {
    public static final ClassDescriptor descriptor;

    static {
        NavigationBarPropsAccessor navigationBarPropsAccessor = new NavigationBarPropsAccessor();
        // Holds the String key and Dynamic value types that parameterize the Map used by
        // modifiers.
        List listOf = CollectionUtils.asList(new TypeDescriptor[]{TypeDescriptors.STRING, TypeDescriptors.of(Dynamic.class, false, null)});
        // Describes the modifiers type as a List whose element is a Map of String to Dynamic.
        TypeDescriptor collectionOf = TypeDescriptors.generic(List.class, false, CollectionUtils.asList(new TypeDescriptor[]{TypeDescriptors.generic(Map.class, false, listOf)}));
        // The descriptor order (containerColor 0, contentColor 1, tonalElevation 2, modifiers 3)
        // fixes the indexes that the two switches below rely on.
        ClassDescriptor classDescriptor = new ClassDescriptor(NavigationBarProps.class, new AnnotationSpec[]{new AnnotationSpec(RecordAnnotation.class, 21, AnnotationDefaults.NONE)}, new PropertyDescriptor[]{new PropertyDescriptor("containerColor", EmptyAnnotations.NONE, TypeDescriptors.of(Color.class, true, null), 0, navigationBarPropsAccessor), new PropertyDescriptor("contentColor", EmptyAnnotations.NONE, TypeDescriptors.of(Color.class, true, null), 1, navigationBarPropsAccessor), new PropertyDescriptor("tonalElevation", EmptyAnnotations.NONE, TypeDescriptors.FLOAT, 2, navigationBarPropsAccessor), new PropertyDescriptor("modifiers", EmptyAnnotations.NONE, collectionOf, 3, navigationBarPropsAccessor)}, new ClassAnnotation[]{new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation()});
        descriptor = classDescriptor;
    }

    @Override
    public final Object getProperty(int index, Object instance) {
        switch (index) {
            case 0:
                // Every getter case rejects a null instance with a NullPointerException carrying
                // this message, before casting.
                Intrinsics.checkNotNull(instance, "null cannot be cast to non-null type expo.modules.ui.NavigationBarProps");
                return ((NavigationBarProps) instance).getContainerColor();
            case 1:
                Intrinsics.checkNotNull(instance, "null cannot be cast to non-null type expo.modules.ui.NavigationBarProps");
                return ((NavigationBarProps) instance).getContentColor();
            case 2:
                Intrinsics.checkNotNull(instance, "null cannot be cast to non-null type expo.modules.ui.NavigationBarProps");
                return ((NavigationBarProps) instance).getTonalElevation();
            case 3:
                Intrinsics.checkNotNull(instance, "null cannot be cast to non-null type expo.modules.ui.NavigationBarProps");
                return ((NavigationBarProps) instance).getModifiers();
            default:
                // For an index outside 0–3, the index text is passed to Logger.reportError and the
                // getter returns null.
                Logger.reportError(String.valueOf(index));
                return null;
        }
    }

    @Override
    public final void setProperty(Object instance, int index, Object value) {
        switch (index) {
            // Cases 0–2 assign the value without a null check, so a null color or elevation is
            // stored as is.
            case 0:
                ((NavigationBarProps) instance).containerColor = (Color) value;
                return;
            case 1:
                ((NavigationBarProps) instance).contentColor = (Color) value;
                return;
            case 2:
                ((NavigationBarProps) instance).tonalElevation = (Float) value;
                return;
            case 3:
                NavigationBarProps navigationBarProps = (NavigationBarProps) instance;
                // Only modifiers rejects a null value here, matching the non-null List type named
                // in the message.
                Intrinsics.checkNotNull(value, "null cannot be cast to non-null type kotlin.collections.List<kotlin.collections.Map<kotlin.String, com.facebook.react.bridge.Dynamic>>");
                navigationBarProps.modifiers = (List) value;
                return;
            default:
                // An unknown index is reported the same way, and no field is written.
                Logger.reportError(String.valueOf(index));
                return;
        }
    }
}
