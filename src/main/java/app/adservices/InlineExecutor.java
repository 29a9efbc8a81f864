/*
 * Executes every Runnable immediately on the thread that calls execute; mode 0 and any other mode
 * take the same path, so the value has no effect here.
 */
package app.adservices;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {

    public final int mode;

    public InlineExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public void execute(Runnable command) {
        switch (mode) {
            case 0: {
                command.run();
                return;
            }
            default: {
                command.run();
                return;
            }
        }
    }
}
