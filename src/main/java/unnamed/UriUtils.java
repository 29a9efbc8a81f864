package unnamed;

import android.net.Uri;

import java.io.File;

/** Addresses of pictures: text to Uri, file paths to file Uris, media Uris out of wrapped ones. */
public final class UriUtils {
    public static Uri parse(String text) {
        return Uri.parse(text);
    }

    public static Uri fromPath(String path) {
        return Uri.fromFile(new File(path));
    }

    /**
     * A media Uri handed through another app's provider ("content://…/content%3A%2F%2Fmedia…" or "…/file%3A…")
     * comes out as the wrapped one; any other comes back as it is.
     */
    public static String extractMediaUri(String uri) {
        String decoded = Uri.decode(uri);
        int inner = decoded.indexOf("content://media", "content://".length());
        if (inner < 0) {
            inner = decoded.indexOf("file://", 1);
        }
        return inner > 0 ? decoded.substring(inner) : uri;
    }
}
