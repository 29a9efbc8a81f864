/*
 * Offers one static call that builds a measurement DeletionRequest.Builder and discards it.
 */
package app.adservices;

import android.adservices.measurement.DeletionRequest;

public final class DeletionRequests {
    public static void warmUp() {
        new DeletionRequest.Builder();
    }
}
