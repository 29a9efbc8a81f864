package app.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Context context;
    public final String path;

    public final MediaScannerConnection.OnScanCompletedListener delegate = null;

    public MediaScanListener(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        if (delegate != null) {
            delegate.onScanCompleted(path, uri);
        }
        if (uri != null && !TextUtils.isEmpty(path)) return;
        MediaScanUtils.sendScanBroadcast(context, this.path);
        Logger.log("MediaLibraryUtils", "scannerFile failed: use send broadcast scan file");
    }
}
