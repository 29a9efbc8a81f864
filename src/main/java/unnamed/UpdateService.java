/*
 * A started service that asks a server for update information on a background thread, stores the
 * JSON answer in the remote-config preferences, then stops itself. The request URL is built from
 * the stored server address, the package name, the version code and request_version. On a 200
 * answer the whole body is read, and the answer, its interval and the time of the call are saved
 * together in one apply.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import config.RemoteConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Asks the app's server whether a newer version is out. The answer (package, type, update_ver, url_market, info,
 * title, and the days until the next check) is kept for the launcher's update prompt.
 */
public final class UpdateService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Network calls cannot run on the main thread, so the check runs on its own thread.
        // stopSelf(startId) stops the service only if no later start request has arrived.
        new Thread(() -> {
            check();
            stopSelf(startId);
        }).start();
        // START_NOT_STICKY: if the process is killed, the check does not run again until the next
        // start.
        return START_NOT_STICKY;
    }

    private void check() {
        SharedPreferences prefs = RemoteConfig.getPreferences(this);
        try {
            // request_version defaults to 2 when it has never been stored.
            String url = prefs.getString("server_url", "") + PropertyKeys.get("", "")
                    + "?package=" + getPackageName()
                    + "&version=" + (int) AppConstants.versionCode
                    + "&request_version=" + prefs.getInt("request_version", 2);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200, such as 304 or 500, leaves the stored answer unchanged.
            if (connection.getResponseCode() != 200) {
                connection.disconnect();
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    body.write(buffer, 0, n);
                }
            }
            JSONObject answer = new JSONObject(body.toString("UTF-8"));
            // The interval falls back to 5 when the answer has no interval field.
            prefs.edit()
                    .putString("updateinfoCode", answer.toString())
                    .putInt("update_interval", answer.optInt("interval", 5))
                    .putLong("last_post_time", System.currentTimeMillis())
                    .apply();
        } catch (Exception e) {
            // Any failure, such as a network error, a 15-second timeout or bad JSON, is logged and
            // nothing is saved.
            Logger.get().logError(e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
