/*
 * Copies photo files into the emulated public Pictures folder and records a MediaStore-style row
 * for each one in the shared ROWS list. It then registers Provider under the MediaStore authority,
 * so image queries, inserts and file opens from app code resolve against those rows. install has
 * to run before the app queries images, and each call drops the rows from any earlier call. Each
 * row's _ID equals its one-based position in ROWS, and openFile relies on this to find a row from
 * an item URI.
 */
package faceapp.photoeditor.face;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.Robolectric;

/**
 * The host's part of the photo jobs: puts the given photo files where a device keeps them (the
 * public Pictures folder) and answers MediaStore's image queries with them, as the device's media
 * provider would (Robolectric has none).
 */
public final class DevicePhotos {
  /**
   * Shared by install and Provider; each row is a LinkedHashMap, so its keys keep insertion order,
   * and query uses the first row's keys as its default column order.
   */
  static final List<Map<String, Object>> ROWS = new ArrayList<>();

  private DevicePhotos() {}

  public static void install(Context context, File dir) throws Exception {
    File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    // A single file is installed as itself, while a directory contributes its entries; listFiles
    // can return null, which the check below skips.
    File[] files = dir.isDirectory() ? dir.listFiles() : new File[] {dir};
    ROWS.clear();
    if (files != null) {
      // Sorting by path keeps the _ID order the same from run to run.
      Arrays.sort(files);
      for (File f : files) {
        // Decoding bounds only reads the image header; a file BitmapFactory cannot read leaves
        // outWidth at or below zero and is skipped, so it gets no row and no _ID.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getPath(), o);
        if (o.outWidth <= 0) continue;
        // Photos from a directory go into a Pictures subfolder named after that directory, and a
        // single file goes into Camera.
        File folder = new File(pictures, dir.isDirectory() ? dir.getName() : "Camera");
        folder.mkdirs();
        File copy = new File(folder, f.getName());
        Files.copy(f.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Seconds since the epoch, the unit of DATE_ADDED and DATE_MODIFIED; DATE_TAKEN is in
        // milliseconds, hence the multiplication by 1000 below.
        long now = copy.lastModified() / 1000;
        Map<String, Object> row = new LinkedHashMap<>();
        // IDs are one-based: the first kept file gets 1 and the third gets 3.
        row.put(MediaStore.Images.Media._ID, (long) ROWS.size() + 1);
        row.put(MediaStore.Images.Media.DATA, copy.getPath());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, copy.getName());
        // The bucket ID is taken from the folder path's hash, so all photos in one folder share
        // one bucket.
        row.put(MediaStore.Images.Media.BUCKET_ID, (long) folder.getPath().hashCode());
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder.getName());
        row.put(MediaStore.Images.Media.DATE_ADDED, now);
        row.put(MediaStore.Images.Media.DATE_MODIFIED, now);
        row.put(MediaStore.Images.Media.DATE_TAKEN, now * 1000);
        row.put(MediaStore.Images.Media.MIME_TYPE, o.outMimeType);
        row.put(MediaStore.Images.Media.SIZE, copy.length());
        row.put(MediaStore.Images.Media.WIDTH, o.outWidth);
        row.put(MediaStore.Images.Media.HEIGHT, o.outHeight);
        row.put(MediaStore.Images.Media.ORIENTATION, 0);
        ROWS.add(row);
      }
    }
    Robolectric.setupContentProvider(Provider.class, MediaStore.AUTHORITY);
  }

  /** Answers queries with the installed rows; an item URI and "column = ?" terms of the selection filter them. */
  public static final class Provider extends ContentProvider {
    private static final Pattern TERM = Pattern.compile("(\\w+)\\s*=\\s*\\?");

    @Override public boolean onCreate() { return true; }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
      // Without a projection, the columns are the first row's keys, or just _ID when there are no
      // rows, so the cursor always has at least one column.
      String[] columns = projection != null ? projection
          : ROWS.isEmpty() ? new String[] {MediaStore.Images.Media._ID} : ROWS.get(0).keySet().toArray(new String[0]);
      MatrixCursor cursor = new MatrixCursor(columns);
      String item = uri.getLastPathSegment(); // an item URI (.../media/2) names its row's _ID
      for (Map<String, Object> row : ROWS) {
        // A URI whose last segment is all digits keeps only the row with that _ID, so .../media/2
        // keeps _ID 2 alone; a non-numeric last segment such as media keeps every row.
        boolean keep = item == null || !item.matches("\\d+") || item.equals(String.valueOf(row.get(MediaStore.Images.Media._ID)));
        if (selection != null && args != null) {
          Matcher m = TERM.matcher(selection);
          // Each "column = ?" term is paired in order with the argument at the same index. A row
          // is dropped if it lacks that column or the column's string form differs, so
          // "bucket_display_name = ?" with "Camera" keeps only Camera rows.
          for (int i = 0; m.find() && i < args.length; i++) {
            Object v = row.get(m.group(1));
            if (v == null || !String.valueOf(v).equals(args[i])) keep = false;
          }
        }
        if (!keep) continue;
        Object[] values = new Object[columns.length];
        // Columns that a row lacks are filled with null.
        for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
        cursor.addRow(values);
      }
      return cursor;
    }

    @Override public String getType(Uri uri) { return "image/*"; }
    /** A new picture: an empty file in the public Pictures folder, written through openFile. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
      File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
      folder.mkdirs();
      String name = values.getAsString(MediaStore.Images.Media.DISPLAY_NAME);
      // Without a display name, the file is named from the next row count, so IMG_3.jpg when two
      // rows exist.
      File file = new File(folder, name != null && !name.isEmpty() ? name : "IMG_" + (ROWS.size() + 1) + ".jpg");
      try {
        file.createNewFile();
      } catch (java.io.IOException e) {
        // If the file cannot be created, no row is added and the caller gets null.
        return null;
      }
      Map<String, Object> row = new LinkedHashMap<>();
      row.put(MediaStore.Images.Media._ID, (long) ROWS.size() + 1);
      row.put(MediaStore.Images.Media.DATA, file.getPath());
      row.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
      ROWS.add(row);
      // The returned URI's id is the new row's one-based position, matching its _ID, which is how
      // openFile finds the row again.
      return android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ROWS.size());
    }

    @Override
    public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
      // The id is turned back into a zero-based index into ROWS; an id outside the rows throws
      // FileNotFoundException.
      int index = (int) android.content.ContentUris.parseId(uri) - 1;
      if (index < 0 || index >= ROWS.size()) throw new java.io.FileNotFoundException(uri.toString());
      File file = new File((String) ROWS.get(index).get(MediaStore.Images.Media.DATA));
      // An empty mode opens the file for reading and writing.
      return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.parseMode(mode.isEmpty() ? "rw" : mode));
    }
    /**
     * Delete and update change nothing and report zero rows.
     */
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
  }
}
