/*
 * Pairs an Android Context with an ad request key. The constructor accepts only the
 * DefaultAdRequestKey implementation but stores it under the AdRequestKey type.
 */
package app.context;

import android.content.Context;

import app.ads.AdRequestKey;
import app.ads.impl.DefaultAdRequestKey;

public final class ContextBundle {

    public final Context context;
    public final AdRequestKey renderer;

    public ContextBundle(Context context, DefaultAdRequestKey renderer) {
        this.context = context;
        this.renderer = renderer;
    }
}
