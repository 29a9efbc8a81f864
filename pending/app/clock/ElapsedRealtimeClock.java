/*
 * Supplies Clock time from SystemClock.elapsedRealtime, which counts milliseconds since boot,
 * including time spent in deep sleep.
 */
package app.clock;

import android.os.SystemClock;

public final class ElapsedRealtimeClock implements Clock {

    @Override
    public final long now() {
        return SystemClock.elapsedRealtime();
    }

}
