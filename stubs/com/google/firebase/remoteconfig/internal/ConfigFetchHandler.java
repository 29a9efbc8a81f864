// Stand-in for Firebase Remote Config's ConfigFetchHandler: there is no config server, so a fetch (b) completes
// with an empty container fetched now.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Date;
import java.util.Map;
import org.json.JSONObject;

public final class ConfigFetchHandler {
    public Task<b_2> b(long minimumFetchIntervalSeconds, Task<?> previous, Map<String, String> customHeaders) {
        return Tasks.forResult(new b_2(new JSONObject(), new Date()));
    }
}
