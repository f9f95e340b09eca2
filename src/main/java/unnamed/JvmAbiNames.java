/*
 * Holds JVM naming helpers: getterName turns a property name into its getter name and leaves names
 * accepted by hasIsPrefix as they are.
 */
package unnamed;

public abstract class JvmAbiNames {
    public static final QualifiedName jvmFieldFqName = new QualifiedName("kotlin.jvm.JvmField");
    public static final ClassIdentifier repeatableContainerClassId;

    static {
        ModuleRegistry.topLevel(jvmFieldFqName);
        ModuleRegistry.topLevel(new QualifiedName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl"));
        repeatableContainerClassId = ModuleRegistry.fromInternalName("kotlin/jvm/internal/RepeatableContainer", false);
    }

    public static final String getterName(String fieldName) {
        fieldName.getClass();
        if (hasIsPrefix(fieldName)) {
            return fieldName;
        }
        return "get".concat(ScopeFactory.capitalize(fieldName));
    }

    public static final boolean hasIsPrefix(String fieldName) {
        fieldName.getClass();
        // For example, "isVisible" passes because 'V' is outside 'a' to 'z', so getterName keeps
        // it. "issue" fails on 's' and "is" fails on length, so both get "get" joined with
        // ScopeFactory.capitalize of the name.
        if (StringExt.startsWith(fieldName, "is", false) && fieldName.length() != 2) {
            char next = fieldName.charAt(2);
            // the character after "is" must not be a lowercase ASCII letter
            if (ObjectUtils.compare('a', next) > 0 || ObjectUtils.compare(next, 'z') > 0) {
                return true;
            }
        }
        return false;
    }
}
