package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** The app's file provider: androidx's FileProvider, with its content-URI lookup under the name the code calls. */
public class BaseProvider extends androidx.core.content.FileProvider {
    /** The content:// URI through which another app may read the file. */
    public static Uri a(Context context, String authority, File file) {
        return getUriForFile(context, authority, file);
    }
}
