/*
 * Describes BuiltinShapeRecord as a record: a static ClassDescriptor lists seven properties, each
 * with a Field annotation, a type descriptor and an index from 0 to 6. Every one of them points
 * back to one instance of this class as its PropertyAccessor. Code holding the descriptor reads
 * and writes a record through getProperty and setProperty, passing the index stored in the
 * descriptor. Each switch case must therefore stay in step with the matching descriptor's index
 * and field. Indices outside 0 to 6 are reported to Logger and never thrown.
 */
package unnamed;

import expo.modules.kotlin.records.Field;
import expo.modules.ui.BuiltinShapeRecord;
import expo.modules.ui.BuiltinShapeType;
import expo.modules.ui.MaterialShapeType;

public final class BuiltinShapeRecordDefinition implements PropertyAccessor {

    /**
     * Built once in the static initializer and never reassigned; it carries the record class, its
     * annotation, the seven property descriptors in index order and an array of eleven
     * ClassAnnotation objects.
     */
    public static final ClassDescriptor definition;

    static {
        // A single stateless accessor serves all seven descriptors, so sharing one instance is
        // enough.
        BuiltinShapeRecordDefinition accessor = new BuiltinShapeRecordDefinition();
        // Type is the only property built with the second argument of TypeDescriptors.of set to
        // false, while name uses true; radius and the four corners use
        // TypeDescriptors.nullableFloat.
        PropertyDescriptor typeProperty = new PropertyDescriptor(
                "type",
                new AnnotationSpec[]{new AnnotationSpec(Field.class, 0x15, AnnotationDefaults.NONE)},
                TypeDescriptors.of(BuiltinShapeType.class, false, null),
                0,
                accessor);
        PropertyDescriptor radiusProperty = new PropertyDescriptor(
                "radius",
                new AnnotationSpec[]{new AnnotationSpec(Field.class, 0x15, AnnotationDefaults.NONE)},
                TypeDescriptors.nullableFloat,
                1,
                accessor);
        PropertyDescriptor topStartProperty = new PropertyDescriptor(
                "topStart",
                new AnnotationSpec[]{new AnnotationSpec(Field.class, 0x15, AnnotationDefaults.NONE)},
                TypeDescriptors.nullableFloat,
                2,
                accessor);
        PropertyDescriptor topEndProperty = new PropertyDescriptor(
                "topEnd",
                new AnnotationSpec[]{new AnnotationSpec(Field.class, 0x15, AnnotationDefaults.NONE)},
                TypeDescriptors.nullableFloat,
                3,
                accessor);
        PropertyDescriptor bottomStartProperty = new PropertyDescriptor(
                "bottomStart",
                new AnnotationSpec[]{new AnnotationSpec(Field.class, 0x15, AnnotationDefaults.NONE)},
                TypeDescriptors.nullableFloat,
                4,
                accessor);
        PropertyDescriptor bottomEndProperty = new PropertyDescriptor(
                "bottomEnd",
                new AnnotationSpec[]{new AnnotationSpec(Field.class, 0x15, AnnotationDefaults.NONE)},
                TypeDescriptors.nullableFloat,
                5,
                accessor);
        PropertyDescriptor nameProperty = new PropertyDescriptor(
                "name",
                new AnnotationSpec[]{new AnnotationSpec(Field.class, 0x15, AnnotationDefaults.NONE)},
                TypeDescriptors.of(MaterialShapeType.class, true, null),
                6,
                accessor);
        // The array order repeats the indices 0 to 6 given to each descriptor, so position and
        // index agree; adding a property means appending a descriptor with the next index and a
        // case in both switches.
        ClassDescriptor descriptor = new ClassDescriptor(
                BuiltinShapeRecord.class,
                new AnnotationSpec[]{new AnnotationSpec(RecordAnnotation.class, 0x15, AnnotationDefaults.NONE)},
                new PropertyDescriptor[]{
                        typeProperty,
                        radiusProperty,
                        topStartProperty,
                        topEndProperty,
                        bottomStartProperty,
                        bottomEndProperty,
                        nameProperty
                },
                new ClassAnnotation[]{
                        new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(),
                        new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(),
                        new ClassAnnotation(), new ClassAnnotation(), new ClassAnnotation(),
                        new ClassAnnotation(), new ClassAnnotation()
                });
        definition = descriptor;
    }

    @Override
    public final Object getProperty(int index, Object target) {
        switch (index) {
            case 0:
                // Calling getClass on the target throws NullPointerException for a null record
                // before the cast, the same in every case below.
                target.getClass();
                return ((BuiltinShapeRecord) target).getType();
            case 1:
                target.getClass();
                return ((BuiltinShapeRecord) target).getRadius();
            case 2:
                target.getClass();
                return ((BuiltinShapeRecord) target).getTopStart();
            case 3:
                target.getClass();
                return ((BuiltinShapeRecord) target).getTopEnd();
            case 4:
                target.getClass();
                return ((BuiltinShapeRecord) target).getBottomStart();
            case 5:
                target.getClass();
                return ((BuiltinShapeRecord) target).getBottomEnd();
            case 6:
                target.getClass();
                return ((BuiltinShapeRecord) target).getName();
            default:
                // An unknown index, for example 7, sends the string "7" to Logger.reportError and
                // the getter returns null instead of failing.
                Logger.reportError(String.valueOf(index));
                return null;
        }
    }

    @Override
    public final void setProperty(Object target, int index, Object value) {
        switch (index) {
            case 0:
                BuiltinShapeRecord record = (BuiltinShapeRecord) target;
                // Only type rejects null: getClass throws NullPointerException before the field is
                // written, so a null value leaves the record unchanged.
                value.getClass();
                record.type = (BuiltinShapeType) value;
                return;
            // For cases 1 to 6 a null value passes the cast and clears the field, while a value of
            // another class fails with ClassCastException.
            case 1:
                ((BuiltinShapeRecord) target).radius = (Float) value;
                return;
            case 2:
                ((BuiltinShapeRecord) target).topStart = (Float) value;
                return;
            case 3:
                ((BuiltinShapeRecord) target).topEnd = (Float) value;
                return;
            case 4:
                ((BuiltinShapeRecord) target).bottomStart = (Float) value;
                return;
            case 5:
                ((BuiltinShapeRecord) target).bottomEnd = (Float) value;
                return;
            case 6:
                ((BuiltinShapeRecord) target).name = (MaterialShapeType) value;
                return;
            default:
                // Unknown indices are reported with the index text and the record is left
                // untouched.
                Logger.reportError(String.valueOf(index));
        }
    }
}
