/*
 * Starts a background thread on construction that waits up to timeoutMs for the latch to be
 * counted down. If the wait times out or is interrupted, it calls zza on the client, if the client
 * is still reachable, and sets disconnected. Counting the latch down in time lets the thread end
 * without touching the client. Because the client is held weakly, this thread does not keep it
 * alive.
 */
package app.ads3;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.util.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Disconnects the client when the latch is not released within the timeout.
 */
@VisibleForTesting
public final class AdIdTimeoutThread extends Thread {
    public final WeakReference<AdvertisingIdClient> clientRef;
    public final long timeoutMs;
    public final CountDownLatch latch;
    public boolean disconnected;

    public AdIdTimeoutThread(AdvertisingIdClient client, long timeoutMs) {
        this.clientRef = new WeakReference<>(client);
        this.timeoutMs = timeoutMs;
        this.latch = new CountDownLatch(1);
        this.disconnected = false;
        // start() comes after every field is assigned, so run always sees them set, and the
        // timeout starts counting as soon as the object exists.
        start();
    }

    @Override
    public final void run() {
        WeakReference<AdvertisingIdClient> weakReference = this.clientRef;
        try {
            // await returns true only if the count reached zero in time; for example, with
            // timeoutMs 5000 and a countDown after 2000 ms it returns true and zza is skipped.
            if (this.latch.await(this.timeoutMs, TimeUnit.MILLISECONDS)) {
                return;
            }
            AdvertisingIdClient adId = weakReference.get();
            if (adId != null) {
                adId.zza();
                this.disconnected = true;
            }
        } catch (InterruptedException e) {
            // An interruption is handled exactly like a timeout.
            AdvertisingIdClient adId = weakReference.get();
            if (adId != null) {
                adId.zza();
                this.disconnected = true;
            }
        }
    }
}
