// Stand-in for Firebase Remote Config's ConfigContainer (R8 name b_2): the config values and c = the fetch time.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;
import org.json.JSONObject;

public final class b_2 {
    public final JSONObject a;
    public final Date c;

    public b_2(JSONObject configs, Date fetchTime) {
        this.a = configs;
        this.c = fetchTime;
    }
}
