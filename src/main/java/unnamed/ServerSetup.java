package unnamed;

import android.content.Context;

import config.RemoteConfig;
import faceapp.photoeditor.face.R;

/** The servers' address: the "server_url" preference, first filled from the string resource server_url. */
public final class ServerSetup {
    private ServerSetup() {
    }

    public static void start(Context context) {
        if (RemoteConfig.getPreferences(context).contains("server_url")) return;
        RemoteConfig.getPreferences(context).edit()
                .putString("server_url", context.getString(R.string.server_url))
                .apply();
    }

    public static void init(Context context) {
        start(context);
    }
}
