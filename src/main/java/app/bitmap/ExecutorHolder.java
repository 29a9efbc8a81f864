/*
 * Runs tasks on a single shared ThreadPoolExecutor that is created lazily on the first execute
 * call. Double-checked locking on the class ensures only one pool is ever built. Tasks that the
 * pool cannot accept are dropped silently.
 */
package app.bitmap;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {

    /**
     * volatile makes the fully built pool visible to threads that pass the unlocked null check.
     */
    public static volatile ThreadPoolExecutor executor;
    public static final ThreadFactory threadFactory = Executors.defaultThreadFactory();
    public static final ThreadPoolExecutor.DiscardPolicy rejectionPolicy = new ThreadPoolExecutor.DiscardPolicy();

    public static void execute(Runnable runnable) {
        if (executor == null) {
            synchronized (ExecutorHolder.class) {
                if (executor == null) {
                    // The pool keeps up to two core threads. It grows toward 8 threads only once
                    // the two-slot queue is full, and idle extra threads end after 5 seconds. If 8
                    // threads are busy and 2 tasks are queued, DiscardPolicy drops the new task
                    // without an error.
                    executor = new ThreadPoolExecutor(
                            Math.min(Runtime.getRuntime().availableProcessors(), 2),
                            8,
                            5,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue(2),
                            threadFactory,
                            rejectionPolicy
                    );
                }
            }
        }
        executor.execute(runnable);
    }
}
