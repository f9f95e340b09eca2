package unnamed;

import android.graphics.Color;

import com.facebook.react.bridge.Dynamic;

import expo.modules.ui.NavigationBarProps;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reflective accessor for NavigationBarProps; descriptor indexes 0 to 3 must match the switch
 * cases below.
 */
public final class NavigationBarPropsAccessor implements PropertyAccessor {
    public static final ClassDescriptor descriptor;

    static {
        NavigationBarPropsAccessor navigationBarPropsAccessor = new NavigationBarPropsAccessor();
        Class<RecordAnnotation> cls = RecordAnnotation.class;
        // The modifiers type is built inside out: a String to Dynamic map, then a List of those
        // maps.
        List listOf = CollectionUtils.asList(new TypeDescriptor[]{TypeDescriptors.STRING, TypeDescriptors.of(Dynamic.class, false, null)});
        Class<Map> cls6 = Map.class;
        Class<List> cls7 = List.class;
        TypeDescriptor collectionOf = TypeDescriptors.generic(cls7, false, CollectionUtils.asList(new TypeDescriptor[]{TypeDescriptors.generic(cls6, false, listOf)}));
        // The two colors are nullable types, tonalElevation is a float type, and modifiers is a
        // list of maps.
        ClassDescriptor classDescriptor = new ClassDescriptor(NavigationBarProps.class, new AnnotationSpec[]{new AnnotationSpec(cls, 21, AnnotationDefaults.NONE)}, new PropertyDescriptor[]{new PropertyDescriptor("containerColor", EmptyAnnotations.NONE, TypeDescriptors.of(Color.class, true, null), 0, navigationBarPropsAccessor), new PropertyDescriptor("contentColor", EmptyAnnotations.NONE, TypeDescriptors.of(Color.class, true, null), 1, navigationBarPropsAccessor), new PropertyDescriptor("tonalElevation", EmptyAnnotations.NONE, TypeDescriptors.FLOAT, 2, navigationBarPropsAccessor), new PropertyDescriptor("modifiers", EmptyAnnotations.NONE, collectionOf, 3, navigationBarPropsAccessor)}, new ClassAnnotation[]{new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation()});
        descriptor = classDescriptor;
    }

    @Override
    public final Object getProperty(int i, Object obj) {
        // Each known index rejects a null instance before casting; an unknown index logs and
        // returns null.
        switch (i) {
            case 0:
                Intrinsics.checkNotNull(obj, "null cannot be cast to non-null type expo.modules.ui.NavigationBarProps");
                return ((NavigationBarProps) obj).getContainerColor();
            case 1:
                Intrinsics.checkNotNull(obj, "null cannot be cast to non-null type expo.modules.ui.NavigationBarProps");
                return ((NavigationBarProps) obj).getContentColor();
            case 2:
                Intrinsics.checkNotNull(obj, "null cannot be cast to non-null type expo.modules.ui.NavigationBarProps");
                return ((NavigationBarProps) obj).getTonalElevation();
            case 3:
                Intrinsics.checkNotNull(obj, "null cannot be cast to non-null type expo.modules.ui.NavigationBarProps");
                return ((NavigationBarProps) obj).getModifiers();
            default:
                Logger.reportError(String.valueOf(i));
                return null;
        }
    }

    @Override
    public final void setProperty(Object obj, int i, Object obj2) {
        // The colors and tonalElevation accept null, so only a wrong type fails them at the cast.
        switch (i) {
            case 0:
                ((NavigationBarProps) obj).containerColor = (Color) obj2;
                return;
            case 1:
                ((NavigationBarProps) obj).contentColor = (Color) obj2;
                return;
            case 2:
                ((NavigationBarProps) obj).tonalElevation = (Float) obj2;
                return;
            case 3:
                NavigationBarProps navigationBarProps = (NavigationBarProps) obj;
                // Modifiers must be non-null; the check runs before the unchecked List cast, which
                // does not check the element types.
                Intrinsics.checkNotNull(obj2, "null cannot be cast to non-null type kotlin.collections.List<kotlin.collections.Map<kotlin.String, com.facebook.react.bridge.Dynamic>>");
                navigationBarProps.modifiers = (List) obj2;
                return;
            // An unknown index is logged and the write is dropped.
            default:
                Logger.reportError(String.valueOf(i));
                return;
        }
    }
}
