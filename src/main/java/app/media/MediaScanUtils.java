package app.media;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class MediaScanUtils {

    public static void scanFileFromUri(Context context, Uri fileUri) {
        scanFileFromUri(context, fileUri, null);
    }

    public static void scanFileFromUri(Context context, Uri fileUri, String filePath) {
        if (fileUri == null) {
            return;
        }
        String pathFromUri = UriUtils.getFilePath(context, fileUri);
        if (TextUtils.isEmpty(pathFromUri)) {
            if (!TextUtils.isEmpty(filePath)) {
                scanFile(context, filePath);
            } else {
                Logger.log("MediaLibraryUtils", "mediaScannerScanFile pathFromUri = " + pathFromUri + ", fileUri = " + fileUri + ", filePath = " + filePath);
                FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("mediaScannerScanFile"));
            }
            return;
        }
        scanFile(context, pathFromUri);
    }

    public static void scanFile(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            MediaScannerConnection.scanFile(context, new String[]{filePath}, null, new MediaScanListener(context, filePath));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("MediaLibraryUtils", "scannerFile occur exception: use send broadcast scan file");
            sendScanBroadcast(context, filePath);
        }
    }

    public static void sendScanBroadcast(Context context, String filePath) {
        try {
            Uri fileUri = Uri.parse("file://" + filePath);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
