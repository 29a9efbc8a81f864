/*
 * Runnable that stores four untyped arguments and an int selector. When run, it casts the
 * arguments to the parameter types of one of two static routines. Kind 0 passes them to fc.b as
 * h_2, AdConfig, gc and A4_2. Any other kind passes them to InMobiSdk.a as Context,
 * SdkInitializationListener, String and JSONObject.
 */
package app.listeners;

import android.content.Context;

import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.A4_2;
import com.inmobi.media.fc;
import com.inmobi.media.gc;
import com.inmobi.media.h_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import org.json.JSONObject;

/** Deferred call to one of two initialization routines, chosen by its kind. */
public final class InitTask implements Runnable {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    /**
     * Nothing checks argument types at construction, so a non-null argument that does not match
     * the chosen kind throws ClassCastException only when run executes.
     */
    public InitTask(final Object first,
                    final Object second,
                    final Object third,
                    final Object fourth,
                    final int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                fc.b(
                    (h_2) this.first,
                    (AdConfig) this.second,
                    (gc) this.third,
                    (A4_2) this.fourth
                );

                // break ends the switch so that kind 0 never also reaches InMobiSdk.a.
                break;
            default:
                InMobiSdk.a(
                    (Context) this.first,
                    (SdkInitializationListener) this.second,
                    (String) this.third,
                    (JSONObject) this.fourth
                );
        }
    }
}
