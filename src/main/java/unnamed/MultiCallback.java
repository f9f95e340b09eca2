/*
 * A single two-argument function whose kind field selects one of many unrelated operations. Kinds
 * 0 to 2 forward a handle and call status to UniffiLib clone or free calls, and kinds 3 to 9 apply
 * a direction, callbacks or owners to the view held by a ViewNode. Kinds 10 and 11 snapshot layout
 * state into lists, kinds 12 to 14 join text with ", ", and kinds 15 to 28 and the default run the
 * same skip check on a ComposeScope. Arguments arrive untyped and are cast per kind, so a caller
 * must pass the types its kind expects or a ClassCastException follows.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import computer.iroh.UniffiLib;
import computer.iroh.UniffiRustCallStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiCallback implements Function2 {
    public final int kind;

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // Returns the result of the native clone call on the handle; the call status
                // object is passed through for the native side to fill.
                return UniffiLib.INSTANCE.uniffi_iroh_ffi_fn_clone_accepting(
                        (Long) firstArg,
                        (UniffiRustCallStatus) secondArg);
            case 1:
                // Frees the native handle and returns Unit, because the free call yields no value.
                UniffiLib.INSTANCE.uniffi_iroh_ffi_fn_free_accepting(
                        (Long) firstArg,
                        (UniffiRustCallStatus) secondArg);
                return Unit.INSTANCE;
            case 2:
                return UniffiLib.INSTANCE.uniffi_iroh_ffi_fn_clone_addrchangecallback(
                        (Long) firstArg,
                        (UniffiRustCallStatus) secondArg);
            case 3:
                ViewNode node = (ViewNode) firstArg;
                Direction direction = (Direction) secondArg;
                View view = ViewNode.holderOf(node);
                int ordinal = direction.ordinal();
                // Ordinal 0 maps to LTR and 1 maps to RTL; any other ordinal calls
                // Unreachable.fail() and returns null if that call returns.
                if (ordinal == 0) {
                    view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    return Unit.INSTANCE;
                }
                if (ordinal != 1) {
                    Unreachable.fail();
                    return null;
                }
                view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                return Unit.INSTANCE;
            case 4:
                ViewNode node2 = (ViewNode) firstArg;
                Function1 block = (Function1) secondArg;
                // Kinds 4 to 9 all resolve the node's view with ViewNode.holderOf and then set
                // exactly one property on it.
                ViewNode.holderOf(node2).setUpdateBlock(block);
                return Unit.INSTANCE;
            case 5:
                ViewNode node3 = (ViewNode) firstArg;
                Function1 releaseBlock = (Function1) secondArg;
                ViewNode.holderOf(node3).setReleaseBlock(releaseBlock);
                return Unit.INSTANCE;
            case 6:
                ViewNode node4 = (ViewNode) firstArg;
                ModuleKey mod = (ModuleKey) secondArg;
                ViewNode.holderOf(node4).setModifier(mod);
                return Unit.INSTANCE;
            case 7:
                ViewNode node5 = (ViewNode) firstArg;
                Density density2 = (Density) secondArg;
                ViewNode.holderOf(node5).setDensity(density2);
                return Unit.INSTANCE;
            case 8:
                ViewNode node6 = (ViewNode) firstArg;
                LifecycleOwner lc = (LifecycleOwner) secondArg;
                ViewNode.holderOf(node6).setLifecycleOwner(lc);
                return Unit.INSTANCE;
            case 9:
                ViewNode node7 = (ViewNode) firstArg;
                ValueSource savedStateRegistryOwner = (ValueSource) secondArg;
                ViewNode.holderOf(node7).setSavedStateRegistryOwner(savedStateRegistryOwner);
                return Unit.INSTANCE;
            case 10:
                // The first argument is cast but not otherwise used, so it must still be a
                // DurationState.
                DurationState durationState = (DurationState) firstArg;
                LayoutState layoutState = (LayoutState) secondArg;
                // The list holds the current position, the offset fraction passed through
                // MathUtils.clampFloat with bounds -0.5 and 0.5, and the value state's current
                // value.
                return CollectionUtils.asList(new Object[]{
                        layoutState.position.cell.read(),
                        MathUtils.clampFloat(layoutState.offsetFraction(), -0.5f, 0.5f),
                        layoutState.valueState.getValue()
                });
            case 11:
                DurationState durationState2 = (DurationState) firstArg;
                LayoutStateHolder holder = (LayoutStateHolder) secondArg;
                // Unlike kind 10, this snapshot uses the offset fraction without clamping and
                // targetValue() in place of the value state.
                Object first = holder.state.position.cell.read();
                LayoutState state = holder.state;
                return CollectionUtils.asList(new Object[]{
                        first,
                        state.offsetFraction(),
                        state.targetValue()
                });
            case 12:
                String text = (String) firstArg;
                Label label = (Label) secondArg;
                // These getClass() calls make a null text or label throw NullPointerException.
                text.getClass();
                label.getClass();
                // Empty text yields just the label, so a first join gives "A" and joining "A" with
                // label B gives "A, B".
                if (text.length() == 0) {
                    return label.toString();
                }
                return text + ", " + label;
            case 13:
                String text2 = (String) firstArg;
                LazyValue lazyValue = (LazyValue) secondArg;
                // The same join as kind 12, applied to a LazyValue in place of a Label.
                if (text2.length() == 0) {
                    return lazyValue.toString();
                }
                return text2 + ", " + lazyValue;
            case 14:
                StringBuilder builder = (StringBuilder) firstArg;
                Part part = (Part) secondArg;
                // The separator is added only when the builder holds more than one character. A
                // builder of length 1 gets the part appended directly; one of length 3 gets ", "
                // and then the part. The same builder is returned for chaining.
                if (builder.length() > 1) {
                    builder.append(", ");
                }
                return builder.append(part);
            case 15: {
                ComposeScope scope = (ComposeScope) firstArg;
                int changed = (Integer) secondArg;
                // Force is false only when the low two bits equal 2: changed 2 gives force false
                // and flags 0, changed 3 gives force true and flags 1, and changed 0 gives force
                // true and flags 0.
                boolean force = (changed & 3) != 2;
                int flags = changed & 1;
                ComposeScopeImpl impl = (ComposeScopeImpl) scope;
                if (impl.shouldRun(flags, force)) {
                    return Unit.INSTANCE;
                } else {
                    // When shouldRun returns false, the rest of the scope is skipped; either way
                    // the result is Unit.
                    impl.skipRest();
                    return Unit.INSTANCE;
                }
            }
            case 16: {
                // Kinds 16 to 28 and the default repeat kind 15's check unchanged, but each body
                // is separate, so editing one leaves the others as they are.
                ComposeScope scope = (ComposeScope) firstArg;
                int changed = (Integer) secondArg;
                boolean force = (changed & 3) != 2;
                int flags = changed & 1;
                ComposeScopeImpl impl = (ComposeScopeImpl) scope;
                if (impl.shouldRun(flags, force)) {
                    return Unit.INSTANCE;
                } else {
                    impl.skipRest();
                    return Unit.INSTANCE;
                }
            }
            case 17: {
                ComposeScope scope = (ComposeScope) firstArg;
                int changed = (Integer) secondArg;
                boolean force = (changed & 3) != 2;
                int flags = changed & 1;
                ComposeScopeImpl impl = (ComposeScopeImpl) scope;
                if (impl.shouldRun(flags, force)) {
                    return Unit.INSTANCE;
                } else {
                    impl.skipRest();
                    return Unit.INSTANCE;
                }
            }
            case 18: {
                ComposeScope scope = (ComposeScope) firstArg;
                int changed = (Integer) secondArg;
                boolean force = (changed & 3) != 2;
                int flags = changed & 1;
                ComposeScopeImpl impl = (ComposeScopeImpl) scope;
                if (impl.shouldRun(flags, force)) {
                    return Unit.INSTANCE;
                } else {
                    impl.skipRest();
                    return Unit.INSTANCE;
                }
            }
            case 19: {
                ComposeScope scope = (ComposeScope) firstArg;
                int changed = (Integer) secondArg;
                boolean force = (changed & 3) != 2;
                int flags = changed & 1;
                ComposeScopeImpl impl = (ComposeScopeImpl) scope;
                if (impl.shouldRun(flags, force)) {
                    return Unit.INSTANCE;
                } else {
                    impl.skipRest();
                    return Unit.INSTANCE;
                }
            }
            case 20: {
                ComposeScope scope = (ComposeScope) firstArg;
                int changed = (Integer) secondArg;
                boolean force = (changed & 3) != 2;
                int flags = changed & 1;
                ComposeScopeImpl impl = (ComposeScopeImpl) scope;
                if (impl.shouldRun(flags, force)) {
                    return Unit.INSTANCE;
                } else {
                    impl.skipRest();
                    return Unit.INSTANCE;
                }
            }
            case 21: {
                ComposeScope scope = (ComposeScope) firstArg;
                int changed = (Integer) secondArg;
                boolean force = (changed & 3) != 2;
                int flags = changed & 1;
                ComposeScopeImpl impl = (ComposeScopeImpl) scope;
                if (impl.shouldRun(flags, force)) {
                    return Unit.INSTANCE;
                } else {
                    impl.skipRest();
                    return Unit.INSTANCE;
                }
            }
            case 22: {
                ComposeScope scope = (ComposeScope) firstArg;
                int changed = (Integer) secondArg;
                boolean force = (changed & 3) != 2;
                int flags = changed & 1;
                ComposeScopeImpl impl = (ComposeScopeImpl) scope;
                if (impl.shouldRun(flags, force)) {
                    return Unit.INSTANCE;
                } else {
                    impl.skipRest();
                    return Unit.INSTANCE;
                }
            }
            case 23: {
                ComposeScope scope = (ComposeScope) firstArg;
                int changed = (Integer) secondArg;
                boolean force = (changed & 3) != 2;
                int flags = changed & 1;
                ComposeScopeImpl impl = (ComposeScopeImpl) scope;
                if (impl.shouldRun(flags, force)) {
                    return Unit.INSTANCE;
                } else {
                    impl.skipRest();
                    return Unit.INSTANCE;
                }
            }
            case 24: {
                ComposeScope scope = (ComposeScope) firstArg;
                int changed = (Integer) secondArg;
                boolean force = (changed & 3) != 2;
                int flags = changed & 1;
                ComposeScopeImpl impl = (ComposeScopeImpl) scope;
                if (impl.shouldRun(flags, force)) {
                    return Unit.INSTANCE;
                } else {
                    impl.skipRest();
                    return Unit.INSTANCE;
                }
            }
            case 25: {
                ComposeScope scope = (ComposeScope) firstArg;
                int changed = (Integer) secondArg;
                boolean force = (changed & 3) != 2;
                int flags = changed & 1;
                ComposeScopeImpl impl = (ComposeScopeImpl) scope;
                if (impl.shouldRun(flags, force)) {
                    return Unit.INSTANCE;
                } else {
                    impl.skipRest();
                    return Unit.INSTANCE;
                }
            }
            case 26: {
                ComposeScope scope = (ComposeScope) firstArg;
                int changed = (Integer) secondArg;
                boolean force = (changed & 3) != 2;
                int flags = changed & 1;
                ComposeScopeImpl impl = (ComposeScopeImpl) scope;
                if (impl.shouldRun(flags, force)) {
                    return Unit.INSTANCE;
                } else {
                    impl.skipRest();
                    return Unit.INSTANCE;
                }
            }
            case 27: {
                ComposeScope scope = (ComposeScope) firstArg;
                int changed = (Integer) secondArg;
                boolean force = (changed & 3) != 2;
                int flags = changed & 1;
                ComposeScopeImpl impl = (ComposeScopeImpl) scope;
                if (impl.shouldRun(flags, force)) {
                    return Unit.INSTANCE;
                } else {
                    impl.skipRest();
                    return Unit.INSTANCE;
                }
            }
            case 28: {
                ComposeScope scope = (ComposeScope) firstArg;
                int changed = (Integer) secondArg;
                boolean force = (changed & 3) != 2;
                int flags = changed & 1;
                ComposeScopeImpl impl = (ComposeScopeImpl) scope;
                if (impl.shouldRun(flags, force)) {
                    return Unit.INSTANCE;
                } else {
                    impl.skipRest();
                    return Unit.INSTANCE;
                }
            }
            default: {
                ComposeScope scope = (ComposeScope) firstArg;
                int changed = (Integer) secondArg;
                boolean force = (changed & 3) != 2;
                int flags = changed & 1;
                ComposeScopeImpl impl = (ComposeScopeImpl) scope;
                if (impl.shouldRun(flags, force)) {
                    return Unit.INSTANCE;
                } else {
                    impl.skipRest();
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
