/*
 * Holds a parent callback and an insertion-ordered map, and builds a single RegistryHandler tied
 * to itself.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class HandlerRegistry implements HandlerProvider {

    public final ActionCallback parent;

    public final LinkedHashMap entries;

    public final RegistryHandler handler;

    public HandlerRegistry(ActionHandler actionHandler, ActionCallback parent) {
        this.parent = parent;
        this.entries = new LinkedHashMap();
        // The handler gets the action handler's scope and this registry; getHandler returns this
        // same instance on every call.
        this.handler = new RegistryHandler(actionHandler.scope, this, 1);
    }

    @Override
    public final HandlerSource getHandler() {
        return this.handler;
    }
}
