/*
 * A parameter descriptor that can be copied into another container, and it keeps a LazyHolder
 * built from a supplied callback. copyWithContainer takes the annotations, type, default-value
 * flag, crossinline and noinline flags, and vararg type from this instance. It takes the
 * container, name and index from the caller.
 */
package unnamed;

import java.util.Objects;

public final class CopyableParameter extends OriginalParameter {

    public final LazyHolder holder;

    @Override
    public final OriginalParameter copyWithContainer(ContainerSubstitutor containerSubstitutor, Name name, int index) {
        // requireNonNull makes the copy fail at once with NullPointerException if annotations or
        // type are missing.
        AnnotationList annotations = Objects.requireNonNull(getAnnotations());
        KotlinType type = Objects.requireNonNull(getType());
        boolean declaresDefault = declaresDefaultValue();
        DeferredComputation destructuringVariables = new DeferredComputation(5, this);
        // The copy gets null as its original and the shared SharedRegistry instance. Its callback
        // is a new DeferredComputation that refers back to this parameter.
        return new CopyableParameter(containerSubstitutor, null, index, annotations, name, type, declaresDefault, this.isCrossinline, this.isNoinline, this.varargElementType, SharedRegistry.sharedInstance, destructuringVariables);
    }

    public CopyableParameter(ParentContainer source, OriginalParameter original, int descriptorId, AnnotationList annotationList, Name name, KotlinType type, boolean declaresDefaultValue, boolean isCrossinline, boolean isNoinline, KotlinType varargElementType, SharedRegistry overriddenDeclarations, ActionCallback destructuringVariables) {
        super(source, original, descriptorId, annotationList, name, type, declaresDefaultValue, isCrossinline, isNoinline, varargElementType, overriddenDeclarations);
        this.holder = new LazyHolder(destructuringVariables);
    }
}
