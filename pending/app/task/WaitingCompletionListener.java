/*
 * Finishes a pending task when a CompletionListener callback fires. An exception goes straight to
 * the TaskCompletionSource. Otherwise the stored TaskResult is handed over, optionally after
 * starting the processor on a new thread and blocking on a latch. The fields are final and set
 * once by the constructor.
 */
package app.task;

import listener.CompletionListener;
import app.photo.util.TaskResult;
import app.photo.util.ThreadPools;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import runner.DeferredRunnable;

public final class WaitingCompletionListener implements CompletionListener {
    public final ImageProcessor processor;
    public final TaskCompletionSource completionSource;
    public final boolean waitForProcessor;
    public final TaskResult result;

    public WaitingCompletionListener(ImageProcessor imageProcessor, TaskCompletionSource taskCompletionSource, boolean waitForProcessor, TaskResult taskResult) {
        this.processor = imageProcessor;
        this.completionSource = taskCompletionSource;
        this.waitForProcessor = waitForProcessor;
        this.result = taskResult;
    }

    @Override
    public final void onComplete(Exception exception) {
        ExecutorService executorService;
        ImageProcessor imageProcessor = this.processor;
        TaskCompletionSource taskCompletionSource = this.completionSource;
        // A failure skips the processor and the result entirely; the method returns right after
        // passing the exception on.
        if (exception != null) {
            taskCompletionSource.c(exception);
            return;
        }
        // When false, no thread is started and the result is passed on at once.
        if (this.waitForProcessor) {
            // Runs the processor on its own thread and waits for it up to two seconds,
            // restoring the interrupt flag if the wait was interrupted.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            new Thread(new DeferredRunnable(1, imageProcessor, countDownLatch)).start();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            executorService = ThreadPools.executor;
            boolean interrupted = false;
            try {
                long nanos = timeUnit.toNanos(2L);
                // The deadline is fixed once, so an interrupt does not restart the two-second
                // budget. If interrupted after 0.5 s, the next await gets the remaining 1.5 s or
                // so.
                long nanoTime = System.nanoTime() + nanos;
                while (true) {
                    try {
                        // The boolean from await is not checked, so a timeout and a count-down
                        // both break out and go on to deliver the result.
                        countDownLatch.await(nanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException e) {
                        interrupted = true;
                        nanos = nanoTime - System.nanoTime();
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        taskCompletionSource.d(this.result);
    }
}
