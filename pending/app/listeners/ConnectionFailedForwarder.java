/*
 * Implements the Google Play services connection-failure callback by handing each
 * ConnectionResult, unchanged, to the static P5_2.a. It keeps no state.
 */
package app.listeners;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.P5_2;

/** Forwards connection failures to P5_2.a. */
public final class ConnectionFailedForwarder implements GoogleApiClient.OnConnectionFailedListener {

    @Override
    public void onConnectionFailed(final ConnectionResult connectionResult) {
        P5_2.a(connectionResult);
    }
}
