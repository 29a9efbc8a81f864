package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Window;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Shows and hides the system bars of a window; one implementation per platform level. */
public abstract class InsetsController {
    public final Window window;
    public final DecorViewHolder holder;

    public InsetsController(Window window, DecorViewHolder holder) {
        this.window = window;
        this.holder = holder;
    }

    /** Bars hidden by the controller come back for a while on a swipe from the edge. */
    public abstract void applyBarsBehavior();

    /** types: 1 = status bar, 2 = navigation bar (WindowInsets.Type bits). */
    public abstract void hide(int types);

    public abstract void show(int types);

    /** The push topics of this device (home keeps its subscribed topic there). */
    public static TopicSet getTopicSet() {
        return TopicSet.INSTANCE;
    }

    /** A file path for a picked image: the media store's path, else a copy in the cache folder. */
    public static String getRealPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.toString();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return Uri.fromFile(new File(path)).toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(copy).toString();
    }
}
