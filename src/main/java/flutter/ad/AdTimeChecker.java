/*
 * Decides from an elapsed-realtime stamp kept in SettingsStore whether an ad counts as shown in
 * the last hour, clearing the stamp once it no longer qualifies.
 */
package flutter.ad;

import app.lookup.SettingsStore;

import android.content.Context;
import android.os.SystemClock;

import androidx.datastore.preferences.core.Preferences;

import faceapp.photoeditor.face.R;

public final class AdTimeChecker {

    // True when the stored elapsed-realtime stamp lies within the last hour; a stale stamp is reset to 0.
    public static boolean isShownWithinOneHour(Context context) {
        boolean recent;
        // A config version of 1 short-circuits to true without reading the store.
        if (context.getResources().getInteger(R.integer.ads_config_version) == 1) {
            return true;
        }
        SettingsStore settingsStore = SettingsStore.INSTANCE;
        Preferences.Key<Long> key = SettingsStore.Keys.INSTANCE.getLastShownTimeKey();
        long stamp = settingsStore.getLong(key, 0L);
        if (stamp != 0) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Recent only when 0 < now − stamp ≤ 3,600,000 ms, so a stamp 10 minutes old passes. A
            // stamp larger than now, as after elapsed realtime restarts at boot, fails and is
            // zeroed.
            if (elapsedRealtime <= stamp || elapsedRealtime - 3600000 > stamp || stamp > elapsedRealtime) {
                recent = false;
            } else {
                recent = true;
            }
            if (!recent) {
                settingsStore.put(key, 0L);
            }
            return recent;
        }
        return false;
    }
}
