/*
 * Adapts a kotlinx coroutine Job to JobHandle by forwarding isActive and cancel to it.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

/** A launched coroutine's job. */
public final class CoroutineJob implements JobHandle {
    public final Job job;

    public CoroutineJob(Job job) {
        this.job = job;
    }

    @Override
    public boolean isActive() {
        return job.isActive();
    }

    @Override
    public void cancel(CancellationException cause) {
        // A null cause lets kotlinx supply its default CancellationException.
        job.cancel(cause);
    }
}
