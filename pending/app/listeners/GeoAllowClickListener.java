/*
 * Dialog button listener that captures a WebView geolocation request's origin and permission
 * callback at construction. On each click it passes both, with the dialog and the clicked button
 * index, to R9.b.
 */
package app.listeners;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.R9;

/** Dialog click listener forwarding a geolocation callback and origin to R9.b. */
public final class GeoAllowClickListener implements DialogInterface.OnClickListener {

    public final GeolocationPermissions.Callback callback;
    public final String origin;

    /**
     * Takes origin before callback, which is the reverse of both the field order and the argument
     * order R9.b receives.
     */
    public GeoAllowClickListener(final String origin,
                                  final GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        R9.b(this.callback, this.origin, dialog, which);
    }
}
