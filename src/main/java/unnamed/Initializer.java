package unnamed;

import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;

import kotlin.jvm.functions.Function0;

/**
 * Creates a start-up object chosen by kind. Kind 21 makes the React host context for the
 * application.
 */
public final class Initializer implements Function0 {
    public final int kind;
    public final Object owner;

    public Initializer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 21:
                // The owner must be an Application for kind 21; any other object fails this cast.
                return new ReactApplicationContext((Application) this.owner);
            default:
                Unreachable.fail();
                return null;
        }
    }
}
