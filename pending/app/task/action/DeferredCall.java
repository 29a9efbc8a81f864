/*
 * Holds a target, an int code and a Serializable argument. run() forwards the code and the
 * argument to a b method reached through the target, and kind decides which type the target is
 * cast to.
 */
package app.task.action;

import java.io.Serializable;

public final class DeferredCall implements Runnable {

    public final int kind;
    public final Object target;
    public final int code;
    public final Object argument;

    /**
     * The parameters come in the order target, code, kind, argument, which is not the order of the
     * fields, so callers must pass kind third.
     */
    public DeferredCall(Object target, int code, int kind, Serializable serializable) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.argument = serializable;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        int code = this.code;
        Object target = this.target;
        // Kind 0 casts the target to b_2 and calls b on its b field. Any other kind casts it to
        // c_3, so a target of the wrong type throws ClassCastException only when run executes.
        switch (kind) {
            case 0:
                ((androidx.profileinstaller.b_2) target).b.b(code, argument);
                return;
            default:
                ((androidx.profileinstaller.c_2.c_3) target).b(code, argument);
                return;
        }
    }
}
