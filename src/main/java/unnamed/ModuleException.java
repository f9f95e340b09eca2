package unnamed;

import expo.modules.kotlin.exception.CodedException;

/**
 * A module call that needs what the host cannot give now: kind 21, the current activity;
 * kind 22, the React context.
 */
public final class ModuleException extends CodedException {
    public ModuleException(int kind) {
        // Any kind other than 21 gives the React-context error, not only 22.
        super(kind == 21 ? "ERR_MISSING_ACTIVITY" : "ERR_MISSING_REACT_CONTEXT",
                kind == 21 ? "There is no current activity." : "The React context is not available.", null);
    }
}
