/*
 * Dispatches by kind to one ElraniaEditorView method, casting the remaining arguments to the types
 * that method takes; an argument of another type fails with ClassCastException. Kinds 9 to 14 are
 * handled and any other kind throws.
 */
package unnamed;

import app.elrania.modules.ElraniaEditorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The bodies of ElraniaEditorModule's view functions, one kind each; args are as the host
 * converted them, the view first.
 */
public final class Invoker implements Function1<Object[], Object> {
    public final int kind;

    public Invoker(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object[] args) {
        // Cast before the switch, so even an unknown kind needs a view as the first argument.
        ElraniaEditorView view = (ElraniaEditorView) args[0];
        switch (this.kind) {
            case 9:
                view.command((String) args[1], (String) args[2]);
                return Unit.INSTANCE;
            case 10:
                return view.state();
            case 11:
                return view.text();
            case 12:
                view.runScript((String) args[1]);
                return Unit.INSTANCE;
            case 13:
                // The two ints and the double are unboxed from Integer and Double, so a null there
                // fails with NullPointerException.
                view.load((String) args[1], ((Integer) args[2]).intValue(), ((Integer) args[3]).intValue(), ((Double) args[4]).doubleValue());
                return Unit.INSTANCE;
            case 14:
                view.applyRemote((String) args[1]);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("No view function of kind " + this.kind);
        }
    }
}
