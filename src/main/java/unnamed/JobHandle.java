package unnamed;

import java.util.concurrent.CancellationException;

/** A running job that can be asked whether it still runs, and cancelled. */
public interface JobHandle {
    boolean isActive();

    void cancel(CancellationException cause);
}
