/*
 * Adapts a plain Runnable to Choreographer.FrameCallback so that it can be posted for a frame. The
 * frame timestamp is ignored.
 */
package app.task.action;

import android.view.Choreographer;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {

    public final Runnable runnable;

    public FrameCallbackAdapter(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // Runs on the Choreographer's thread, once per posting.
        runnable.run();
    }
}
