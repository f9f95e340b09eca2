/*
 * Describes the ten properties of CustomNotificationOptions and reads or writes them by index, so
 * code holding only an Object and a position can work with it. The static block builds one
 * ClassDescriptor that pairs each property name, annotations and type with an index from 0 to 9.
 * getProperty and setProperty switch on those same indices, so a descriptor's index and its switch
 * case must always name the same property. Every descriptor points back to one shared accessor
 * instance, which serves all properties.
 */
package unnamed;

import expo.modules.kotlin.records.Field;
import expo.modules.widgets.notifications.CustomNotificationOptions;

public final class CustomNotificationOptionsDescriptor implements PropertyAccessor {

    /**
     * Built once when the class is initialized; it lists the properties in index order, from
     * channelId at 0 to color at 9.
     */
    public static final ClassDescriptor descriptor;

    static {
        // This single instance is passed to every PropertyDescriptor below, so all reads and
        // writes go through the two switch methods of this class.
        CustomNotificationOptionsDescriptor accessor = new CustomNotificationOptionsDescriptor();
        // All annotations share the arguments 21 and AnnotationDefaults.NONE; keep them
        // consistent when adding properties.
        AnnotationSpec[] classAnnotations = {new AnnotationSpec(RecordAnnotation.class, 21, AnnotationDefaults.NONE)};
        // One string type object is reused by the seven String properties (channelId, title, text,
        // url, smallIcon and color).
        TypeDescriptor stringType = TypeDescriptors.STRING;
        PropertyDescriptor channelId = new PropertyDescriptor("channelId", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, stringType, 0, accessor);
        PropertyDescriptor title = new PropertyDescriptor("title", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, stringType, 1, accessor);
        PropertyDescriptor text = new PropertyDescriptor("text", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, stringType, 2, accessor);
        TypeDescriptor booleanType = TypeDescriptors.BOOLEAN;
        PropertyDescriptor ongoing = new PropertyDescriptor("ongoing", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, booleanType, 3, accessor);
        PropertyDescriptor autoCancel = new PropertyDescriptor("autoCancel", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, booleanType, 4, accessor);
        PropertyDescriptor alertOnlyOnce = new PropertyDescriptor("alertOnlyOnce", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, booleanType, 5, accessor);
        // timeoutAfter is the only property typed LONG, and setProperty casts its value to Long.
        PropertyDescriptor timeoutAfter = new PropertyDescriptor("timeoutAfter", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, TypeDescriptors.LONG, 6, accessor);
        PropertyDescriptor url = new PropertyDescriptor("url", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, stringType, 7, accessor);
        PropertyDescriptor smallIcon = new PropertyDescriptor("smallIcon", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, stringType, 8, accessor);
        // color is built inline with index 9, the last case in both switches; a new property needs
        // the next index here and matching cases in both methods.
        descriptor = new ClassDescriptor(CustomNotificationOptions.class, classAnnotations, new PropertyDescriptor[]{channelId, title, text, ongoing, autoCancel, alertOnlyOnce, timeoutAfter, url, smallIcon, new PropertyDescriptor("color", new AnnotationSpec[]{new AnnotationSpec(Field.class, 21, AnnotationDefaults.NONE)}, stringType, 9, accessor)}, new ClassAnnotation[]{new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation()});
    }

    @Override
    public final Object getProperty(int index, Object target) {
        // The index selects the getter; for example, index 6 casts target and returns
        // getTimeoutAfter().
        switch (index) {
            case 0:
                // getClass() throws NullPointerException on a null target before the cast, and the
                // same check is repeated in every case.
                target.getClass();
                return ((CustomNotificationOptions) target).getChannelId();
            case 1:
                target.getClass();
                return ((CustomNotificationOptions) target).getTitle();
            case 2:
                target.getClass();
                return ((CustomNotificationOptions) target).getText();
            case 3:
                target.getClass();
                return ((CustomNotificationOptions) target).getOngoing();
            case 4:
                target.getClass();
                return ((CustomNotificationOptions) target).getAutoCancel();
            case 5:
                target.getClass();
                return ((CustomNotificationOptions) target).getAlertOnlyOnce();
            case 6:
                target.getClass();
                return ((CustomNotificationOptions) target).getTimeoutAfter();
            case 7:
                target.getClass();
                return ((CustomNotificationOptions) target).getUrl();
            case 8:
                target.getClass();
                return ((CustomNotificationOptions) target).getSmallIcon();
            case 9:
                target.getClass();
                return ((CustomNotificationOptions) target).getColor();
            default:
                // An index outside 0 to 9 is passed to Logger.reportError as its decimal text, and
                // null is returned instead of throwing.
                Logger.reportError(String.valueOf(index));
                return null;
        }
    }

    @Override
    public final void setProperty(Object target, int index, Object value) {
        // Each case casts value to the field's type, so a value of the wrong class throws
        // ClassCastException.
        switch (index) {
            case 0:
                ((CustomNotificationOptions) target).channelId = (String) value;
                return;
            case 1:
                ((CustomNotificationOptions) target).title = (String) value;
                return;
            case 2:
                ((CustomNotificationOptions) target).text = (String) value;
                return;
            case 3:
                // getClass() throws NullPointerException for a null value, so the Boolean fields
                // at indices 3 to 5 never receive null from this path.
                value.getClass();
                ((CustomNotificationOptions) target).ongoing = (Boolean) value;
                return;
            case 4:
                value.getClass();
                ((CustomNotificationOptions) target).autoCancel = (Boolean) value;
                return;
            case 5:
                value.getClass();
                ((CustomNotificationOptions) target).alertOnlyOnce = (Boolean) value;
                return;
            case 6:
                ((CustomNotificationOptions) target).timeoutAfter = (Long) value;
                return;
            case 7:
                ((CustomNotificationOptions) target).url = (String) value;
                return;
            case 8:
                ((CustomNotificationOptions) target).smallIcon = (String) value;
                return;
            case 9:
                ((CustomNotificationOptions) target).color = (String) value;
                return;
            default:
                // An unknown index is reported and ignored, and target is left unchanged.
                Logger.reportError(String.valueOf(index));
                return;
        }
    }
}
