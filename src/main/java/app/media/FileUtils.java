package app.media;

import app.holder.AppHolder;

import app.photo.util.Http2Utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileUtils {
    @SuppressLint("SimpleDateFormat")
    public static String createTimestampedName(String prefix, String suffix) {
        String timeStamp =
                new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date());
        return Http2Utils.joinStrings(prefix, timeStamp, suffix);
    }

    public static void deleteRecursively(File f) {
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files != null) {
                for (File c : files) {
                    deleteRecursively(c);
                }
            }
        } else {
            f.delete();
        }
        f.delete();
    }

    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        try {
            File file = new File(filePath);
            if (!file.exists() || file.delete()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void deleteImage(Context context, String path) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            //通过ContentProvider查询图片的Id
            cursor = MediaStore.Images.Media.query(resolver,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + "=?",
                    new String[]{path}, null);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("FileUtils", "deleteImage query media provider occur exception: " + e.getMessage());
        }
        try {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Uri uri = ContentUris.withAppendedId(contentUri, id);
                resolver.delete(uri, null, null);
            } else {
                deleteFile(path);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static void deleteChildren(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            for (File c : files) {
                deleteRecursively(c);
            }
        } else {
            file.delete();
        }
    }

    public static boolean fileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        boolean exists;
        if (UriUtils.isContentUri(path)) {
            path = UriUtils.getFilePath((Context) AppHolder.get().context, Uri.parse(path));
            if (path == null) {
                return false;
            }
            exists = new File(path).exists();
        } else if (path.startsWith("android.resource")) {
            return true;
        } else {
            if (UriUtils.isFileUri(path)) {
                if (TextUtils.isEmpty(path)) {
                    path = "";
                } else {
                    path = UriUtils.getPath(Uri.parse(path));
                }
            }
            exists = new File(path).exists();
        }
        return exists;
    }

    public static boolean isFileAvailable(String path, String fallback) {
        if (TextUtils.isEmpty(path)) return false;
        if (path.startsWith("file:///android_asset/")) {
            return true;
        }
        File file1 = new File(path);
        File file2 = new File(path.concat(fallback));
        return file1.exists() || file2.exists();
    }

    public static void copyRecursively(String from, String to) {
        File file = new File(from);
        File file1 = new File(to);
        boolean ok = true;
        if (file.isDirectory() && !file1.exists()) {
            file1.mkdirs();
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }

            for (File f : files) {
                String path = f.getAbsolutePath();
                String dir = StringBuilderUtils.concatBuilder(to, "/").append(f.getName()).toString();
                if (f.isDirectory()) {
                    copyRecursively(path, dir);
                    if (f.exists()) {
                        ok = false;
                    }
                    continue;
                }
                String to1 = dir;
                try (InputStream input = new FileInputStream(path);
                     OutputStream output = new FileOutputStream(to1)) {
                    byte[] buf = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = input.read(buf)) > 0) {
                        output.write(buf, 0, bytesRead);
                    }
                } catch (Exception e) {
                    ok = false;
                }
            }
        } else if (fileExists(from)) {
            try (InputStream input = new FileInputStream(from);
                 OutputStream output = new FileOutputStream(to)) {
                byte[] buf = new byte[1024];
                int bytesRead;
                while ((bytesRead = input.read(buf)) > 0) {
                    output.write(buf, 0, bytesRead);
                }
            } catch (Exception e) {
                ok = false;
            }
        }

        if (ok) {
            deleteRecursively(new File(from));
        }
    }
}
