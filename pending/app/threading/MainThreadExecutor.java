package app.threading;

import W0.j_2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

// Runs tasks through a background executor and offers an executor that posts to the main thread.
public final class MainThreadExecutor implements TaskExecutor {
    /**
     * Tasks from executeTask go through this wrapper around the worker pool passed in, not
     * straight to the pool.
     */
    public final j_2 delegate;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each task is posted to the main looper's queue, so it runs later on the main thread, never
     * inline on the calling thread.
     */
    public final Executor onMainThread = new Executor() {
        @Override
        public void execute(Runnable r) {
            mainHandler.post(r);
        }
    };

    public MainThreadExecutor(ExecutorService workerPool) {
        this.delegate = new j_2(workerPool);
    }

    @Override
    public void executeTask(Runnable task) {
        delegate.execute(task);
    }
}
