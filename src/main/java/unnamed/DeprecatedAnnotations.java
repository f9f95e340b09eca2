/*
 * Builds synthesized Deprecated annotation descriptors from plain strings. It first makes a
 * ReplaceWith annotation that holds the expression and an empty imports array. It then nests that
 * annotation in a Deprecated annotation together with the message and a level enum entry. The Name
 * constants are the argument keys used in both maps.
 */
package unnamed;

import java.util.Map;

import kotlin.Pair;

public abstract class DeprecatedAnnotations {

    public static final Name MESSAGE_KEY = Name.identifier("message");

    public static final Name REPLACE_WITH_KEY = Name.identifier("replaceWith");

    public static final Name LEVEL_KEY = Name.identifier("level");

    public static final Name EXPRESSION_KEY = Name.identifier("expression");

    public static final Name IMPORTS_KEY = Name.identifier("imports");

    public static final AnnotationDescriptor createDeprecatedByJavaAnnotation(AnnotationOwner annotationOwner, String message, String expression, String level) {
        // getClass only dereferences annotationOwner, so a null owner fails here with
        // NullPointerException before anything is built.
        annotationOwner.getClass();
        FqName replaceWithFqName = StandardNames.replaceWithFqName;
        Pair[] pairArr = new Pair[2];
        StringValue stringValue = new StringValue(expression);
        pairArr[0] = new Pair(EXPRESSION_KEY, stringValue);
        ModuleLookup moduleLookup = new ModuleLookup(annotationOwner, 0);
        EmptyLists emptyList = EmptyLists.EMPTY;
        ArrayValue arrayValue = new ArrayValue(emptyList, moduleLookup);
        pairArr[1] = new Pair(IMPORTS_KEY, arrayValue);
        // The ReplaceWith arguments map expression to the given string and imports to an empty
        // ArrayValue, which is built with a ModuleLookup on the same owner.
        Map mapOf = MapBuilder.mapOf(pairArr);
        AnnotationDescriptor annotationDescriptor = new AnnotationDescriptor(annotationOwner, replaceWithFqName, mapOf);
        Pair[] pairArr2 = new Pair[3];
        FqName deprecatedFqName = StandardNames.deprecatedFqName;
        StringValue stringValue2 = new StringValue(message);
        pairArr2[0] = new Pair(MESSAGE_KEY, stringValue2);
        AnnotationValue annotationValue = new AnnotationValue((Object) annotationDescriptor);
        pairArr2[1] = new Pair(REPLACE_WITH_KEY, annotationValue);
        FqName levelFqName = StandardNames.deprecationLevelFqName;
        levelFqName.getClass();
        // ClassReferenceValue takes the enum class as a parent name and a short name, so the level
        // fqName is split into those two parts.
        FqName parent = levelFqName.parent();
        Name shortName = levelFqName.fqName.shortName();
        ClassReferenceValue classReferenceValue = new ClassReferenceValue(parent, shortName);
        // level is used as the entry name in the enum at deprecationLevelFqName, and nothing here
        // checks that such an entry exists.
        Name identifier = Name.identifier(level);
        EnumEntryValue enumEntryValue = new EnumEntryValue(classReferenceValue, identifier);
        pairArr2[2] = new Pair(LEVEL_KEY, enumEntryValue);
        Map mapOf2 = MapBuilder.mapOf(pairArr2);
        return new AnnotationDescriptor(annotationOwner, deprecatedFqName, mapOf2);
    }
}
