/*
 * A concrete MessageBuilderBase that only passes its BuilderParent up to the base constructor.
 */
package unnamed;

public final class BuilderImpl extends MessageBuilderBase {
    public BuilderImpl(BuilderParent builderParent) {
        super(builderParent);
    }
}
