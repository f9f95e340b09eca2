/*
 * Represents a type whose text is made by formatting a message template with string arguments when
 * it is constructed; its constructor, scope, arguments and nullability are fixed fields.
 * Refinement and attribute replacement return the same instance unchanged, and the attributes are
 * always empty. Only makeNullableAsSpecified produces a new object: it rebuilds one from the same
 * parts, so the formatted text is computed again.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class FormattedDescriptor extends SimpleTypeBase {
    public final TypeConstructorRef owner;
    public final ErrorScope source;
    public final MessageTemplate template;
    public final List arguments;
    public final boolean flag;
    public final String[] formatArgs;
    public final String formatted;

    public FormattedDescriptor(
            TypeConstructorRef owner, ErrorScope source, MessageTemplate template,
            List arguments, boolean flag,
            String... strFmtArgs
    ) {
        super();
        // The getClass calls throw NullPointerException at once if template or arguments is null.
        template.getClass();
        arguments.getClass();
        this.owner = owner;
        this.source = source;
        this.template = template;
        this.arguments = arguments;
        this.flag = flag;
        this.formatArgs = strFmtArgs;
        String pattern = template.pattern;
        int count = strFmtArgs.length;
        Object[] args = Arrays.copyOf(strFmtArgs, count);
        // The arguments fill the pattern in order; for example, pattern "%s of %s" with {"a","b"}
        // gives "a of b". A pattern with more specifiers than arguments throws
        // MissingFormatArgumentException.
        this.formatted = String.format(pattern, Arrays.copyOf(args, args.length));
    }

    @Override
    public final MemberScopeBase getMemberScope() {
        return this.source;
    }

    @Override
    public final List getArguments() {
        return this.arguments;
    }

    @Override
    public final TypeAttributes getAttributes() {
        return TypeAttributes.EMPTY;
    }

    @Override
    public final TypeConstructorRef getConstructor() {
        return this.owner;
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.flag;
    }

    @Override
    public final KotlinTypeBase refine(TypeRefiner refiner) {
        refiner.getClass();
        return this;
    }

    @Override
    public final UnwrappedTypeBase refineUnwrapped(TypeRefiner refiner) {
        refiner.getClass();
        return this;
    }

    @Override
    public final UnwrappedTypeBase replaceAttributesUnwrapped(TypeAttributes attributes) {
        attributes.getClass();
        return this;
    }

    /**
     * Builds a new descriptor instead of changing this one, so the original keeps its nullability;
     * the format arguments are copied so the two instances do not share one array.
     */
    @Override
    public final SimpleTypeBase makeNullableAsSpecified(boolean newNullability) {
        String[] strFmtArgs = this.formatArgs;
        String[] copy = Arrays.copyOf(strFmtArgs, strFmtArgs.length);
        return new FormattedDescriptor(this.owner, this.source, this.template, this.arguments, newNullability, copy);
    }

    @Override
    public final SimpleTypeBase replaceAttributes(TypeAttributes attributes) {
        attributes.getClass();
        return this;
    }
}
