/*
 * A visitable node that holds a handler, a receiver and a parameter list, and runs the handler
 * only when apply is called. accept just hands the node to the visitor.
 */
package unnamed;

import java.util.ArrayList;

public final class DeferredCall extends VisitableNode {
    public final CallHandler delegate;
    public final ArrayList params;
    public final Object receiver;

    public DeferredCall(CallHandler delegate, Object receiver, ArrayList params) {
        this.delegate = delegate;
        this.receiver = receiver;
        this.params = params;
    }

    @Override
    public final void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public final void apply(NodeVisitor influence) {
        // The visitor argument is ignored, and null is always passed as the handler's third
        // argument.
        this.delegate.call(this.receiver, this.params, null);
    }
}
