/*
 * Holds numbered callback instances that each return one fixed value or perform one fixed side
 * effect when invoked, and the stored index alone picks the branch. Indices 0 to 19 return type
 * descriptors built through ClassReflection for notification factory, notification, options,
 * String, Map and WidgetObject types. Higher indices return constants and asset URI prefixes,
 * reset shared static state in EntryRegistry or CurrentHolder, or unregister a ReactMarker
 * listener. Apart from the index, no instance state exists, so the static instances can be shared
 * freely, but several branches change static state owned elsewhere.
 */
package unnamed;

import com.facebook.react.bridge.ReactMarker;

import expo.modules.widgets.WidgetObject;
import expo.modules.widgets.notifications.CustomNotification;
import expo.modules.widgets.notifications.CustomNotificationFactory;
import expo.modules.widgets.notifications.CustomNotificationOptions;
import expo.modules.widgets.notifications.CustomNotificationUpdateOptions;

import java.util.Map;

import kotlin.Unit;

public final class ClassReferenceSupplier implements ActionCallback {
    /**
     * The static instances use only indices 0 to 19, and several give identical results: 0, 1 and
     * 4 all describe CustomNotificationFactory, and 2, 3, 5, 14 and 15 all describe String.
     */
    public static final ClassReferenceSupplier NOTIFICATION_FACTORY_TYPE = new ClassReferenceSupplier(0);
    public static final ClassReferenceSupplier NOTIFICATION_FACTORY_TYPE_2 = new ClassReferenceSupplier(1);
    public static final ClassReferenceSupplier STRING_TYPE = new ClassReferenceSupplier(2);
    public static final ClassReferenceSupplier STRING_TYPE_2 = new ClassReferenceSupplier(3);
    public static final ClassReferenceSupplier NOTIFICATION_FACTORY_TYPE_3 = new ClassReferenceSupplier(4);
    public static final ClassReferenceSupplier STRING_TYPE_3 = new ClassReferenceSupplier(5);
    public static final ClassReferenceSupplier MAP_TYPE = new ClassReferenceSupplier(6);
    public static final ClassReferenceSupplier NOTIFICATION_OPTIONS_TYPE = new ClassReferenceSupplier(7);
    public static final ClassReferenceSupplier NOTIFICATION_TYPE = new ClassReferenceSupplier(8);
    public static final ClassReferenceSupplier NOTIFICATION_TYPE_2 = new ClassReferenceSupplier(9);
    public static final ClassReferenceSupplier NOTIFICATION_TYPE_3 = new ClassReferenceSupplier(10);
    public static final ClassReferenceSupplier MAP_TYPE_2 = new ClassReferenceSupplier(11);
    public static final ClassReferenceSupplier UPDATE_OPTIONS_TYPE = new ClassReferenceSupplier(12);
    public static final ClassReferenceSupplier NOTIFICATION_TYPE_4 = new ClassReferenceSupplier(13);
    public static final ClassReferenceSupplier STRING_TYPE_4 = new ClassReferenceSupplier(14);
    public static final ClassReferenceSupplier STRING_TYPE_5 = new ClassReferenceSupplier(15);
    public static final ClassReferenceSupplier MAP_TYPE_3 = new ClassReferenceSupplier(16);
    public static final ClassReferenceSupplier WIDGET_OBJECT_TYPE = new ClassReferenceSupplier(17);
    public static final ClassReferenceSupplier WIDGET_OBJECT_TYPE_2 = new ClassReferenceSupplier(18);
    public static final ClassReferenceSupplier NULLABLE_MAP_TYPE = new ClassReferenceSupplier(19);
    /**
     * Set once in a constructor and read only by invoke to choose the switch branch.
     */
    public final int index;

    /**
     * This marker constructor always fixes the index at 28, so calling invoke on such an instance
     * reaches the throw null branch and raises NullPointerException.
     */
    public ClassReferenceSupplier(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.index = 28;
    }

    @Override
    public final Object invoke() {
        // Any index without its own case, including negative values and values above 28, falls to
        // the default branch.
        switch (index) {
            case 0:
                return ClassReflection.typeOf(CustomNotificationFactory.class);
            case 1:
                return ClassReflection.typeOf(CustomNotificationFactory.class);
            case 2:
                return ClassReflection.typeOf(String.class);
            case 3:
                return ClassReflection.typeOf(String.class);
            case 4:
                return ClassReflection.typeOf(CustomNotificationFactory.class);
            case 5:
                return ClassReflection.typeOf(String.class);
            case 6: {
                EmptyAttributes emptyAttributes = EmptyAttributes.INSTANCE;
                // Describes Map with a single String type argument for the key and a nullable
                // Object type argument for the value. Indices 11 and 16 build the same shape.
                return ClassReflection.typeOfGeneric(Map.class, ListUtils.listOf(ClassReflection.typeOf(String.class)),
                        ListUtils.listOf(ClassReflection.nullableTypeOf(Object.class)));
            }
            case 7:
                return ClassReflection.typeOf(CustomNotificationOptions.class);
            case 8:
                return ClassReflection.typeOf(CustomNotification.class);
            case 9:
                return ClassReflection.typeOf(CustomNotification.class);
            case 10:
                return ClassReflection.typeOf(CustomNotification.class);
            case 11: {
                EmptyAttributes emptyAttributes = EmptyAttributes.INSTANCE;
                return ClassReflection.typeOfGeneric(Map.class, ListUtils.listOf(ClassReflection.typeOf(String.class)),
                        ListUtils.listOf(ClassReflection.nullableTypeOf(Object.class)));
            }
            case 12:
                return ClassReflection.typeOf(CustomNotificationUpdateOptions.class);
            case 13:
                return ClassReflection.typeOf(CustomNotification.class);
            case 14:
                return ClassReflection.typeOf(String.class);
            case 15:
                return ClassReflection.typeOf(String.class);
            case 16: {
                EmptyAttributes emptyAttributes = EmptyAttributes.INSTANCE;
                return ClassReflection.typeOfGeneric(Map.class, ListUtils.listOf(ClassReflection.typeOf(String.class)),
                        ListUtils.listOf(ClassReflection.nullableTypeOf(Object.class)));
            }
            case 17:
                return ClassReflection.typeOf(WidgetObject.class);
            case 18:
                return ClassReflection.typeOf(WidgetObject.class);
            // Has the same Map shape as indices 6, 11 and 16, but nullableTypeOfGeneric marks the
            // map type itself as nullable.
            case 19: {
                EmptyAttributes emptyAttributes = EmptyAttributes.INSTANCE;
                return ClassReflection.nullableTypeOfGeneric(Map.class, ListUtils.listOf(ClassReflection.typeOf(String.class)),
                        ListUtils.listOf(ClassReflection.nullableTypeOf(Object.class)));
            }
            case 20:
                // Emptying the list and zeroing count inside one synchronized block means any code
                // that also locks EntryRegistry.LOCK never sees an empty list paired with an old
                // count.
                synchronized (EntryRegistry.LOCK) {
                    EntryRegistry.entries.clear();
                    EntryRegistry.count = 0;
                }
                return Unit.INSTANCE;
            case 21:
                // Clears the shared current reference, and every later reader of
                // CurrentHolder.current sees null until something sets it again.
                CurrentHolder.current = null;
                return Unit.INSTANCE;
            case 22:
                // The float literal is autoboxed to a Float because invoke returns Object.
                return 16.0F;
            case 23: {
                // SpacingSteps.base is read before the returned field.
                float base = SpacingSteps.base;
                return SpacingSteps.small;
            }
            case 24: {
                float base = SpacingSteps.base;
                return SpacingSteps.large;
            }
            case 25:
                return Defaults.VALUE;
            case 26:
                // Indices 26 and 27 return asset URI prefixes that differ only by the trailing
                // slash.
                return "asset:///";
            case 27:
                return "asset://";
            case 28:
                // In Java, throw null raises NullPointerException, so this branch never returns a
                // value.
                throw null;
            default:
                // Every unmatched index removes PerformanceMarkers.listener from ReactMarker and
                // returns Unit.
                ReactMarker.removeListener(PerformanceMarkers.listener);
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores the selector without a range check, so an out-of-range value silently takes the
     * default branch.
     */
    public ClassReferenceSupplier(int index) {
        this.index = index;
    }
}
