/*
 * Runs as a Robolectric test whose one method prepares the host and installs photos when
 * app.photos is set. It then finds the manifest's launcher activity through the package manager,
 * builds it, follows any activities it starts, prints the view tree and saves a screenshot. With
 * app.interactive set, it goes on to read commands from standard input; after each one it idles
 * the main looper and follows new starts again. The field top holds the activity in front, which
 * follow replaces, and every command works on top's window.
 */
package faceapp.photoeditor.face;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Not a test (surefire skips the name): the body of AppLauncher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
  private Activity top;

  @Test
  public void boot() throws Exception {
    System.out.println("stand-in server: " + Host.boot());
    // The property defaults to empty, and then no photos are installed.
    String photos = System.getProperty("app.photos", "");
    if (!photos.isEmpty()) DevicePhotos.install(RuntimeEnvironment.getApplication(), new File(photos));
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
        .queryIntentActivities(main, 0);
    if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
    // When several activities answer the launcher intent, the first one returned is launched.
    String name = found.get(0).activityInfo.name;
    System.out.println("launcher activity: " + name);
    // The class name is set so the built activity receives an explicit intent naming itself.
    main.setClassName(RuntimeEnvironment.getApplication(), name);
    // setup drives the new activity through create, start, resume and becoming visible before it
    // is followed.
    top = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
    follow();
    dump(top.getWindow().getDecorView(), "");
    screenshot(top.getWindow().getDecorView(), "launcher.png");

    if (Boolean.getBoolean("app.interactive")) {
      // tiny driver: "click <id-name>", "dump", "shot <file.png>", "wait <ms>" (time passes), "quit"
      BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
      for (String line; (line = in.readLine()) != null; ) {
        // Splits the line into at most two parts, the command and the rest as its argument; a
        // command that needs an argument but gets none throws and ends the run.
        String[] w = line.trim().split("\\s+", 2);
        View root = top.getWindow().getDecorView();
        switch (w[0]) {
          case "click": {
            // getIdentifier returns 0 for an unknown id name, which is reported as no view without
            // any search.
            int id = top.getResources().getIdentifier(w[1], "id", top.getPackageName());
            View v = id == 0 ? null : root.findViewById(id);
            System.out.println(v == null ? "no view " + w[1] : "click " + w[1] + " -> " + v.performClick());
            break;
          }
          case "dump": dump(root, ""); break;
          case "shot": screenshot(root, w[1]); break;
          // wait moves the looper's clock forward by the given milliseconds and runs the tasks
          // that come due in that time, which idle alone would not reach.
          case "wait": shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(w[1]))); break;
          // quit returns from the test method, so the run ends successfully.
          case "quit": return;
          default: System.out.println("commands: click <id>, dump, shot <file>, wait <ms>, quit");
        }
        // After every command, unknown ones included, pending work runs and any activity the
        // command started becomes top.
        idle();
        follow();
        System.out.println("ok");
      }
    }
  }

  /** Starts each activity that the one on top asks for, as the system would, until none is asked for. */
  private void follow() throws Exception {
    // At most ten hops, so activities that keep starting one another cannot loop forever.
    for (int hop = 0; hop < 10; hop++) {
      idle();
      Intent next = shadowOf(top).getNextStartedActivity();
      // A start made through the application context is recorded on the application and not on the
      // activity, so both are checked.
      if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      // No intent, or one without a component, ends the chain.
      if (next == null || next.getComponent() == null) return;
      System.out.println("started: " + next.getComponent().getClassName());
      top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
          .setup().get();
    }
  }

  private static void idle() throws InterruptedException {
    // Ten rounds of a short sleep and an idle give work posted from background threads time to
    // reach the main looper and run.
    for (int i = 0; i < 10; i++) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle(); }
  }

  static void dump(View v, String indent) {
    String id = "";
    if (v.getId() != View.NO_ID) {
      // Ids with no resource entry name are printed as their number.
      try { id = " #" + v.getResources().getResourceEntryName(v.getId()); }
      catch (Resources.NotFoundException e) { id = " #" + v.getId(); }
    }
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    System.out.println(indent + v.getClass().getSimpleName() + id + text
        + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }

  static File screenshot(View root, String name) throws Exception {
    // Width and height are clamped to at least 1 because createBitmap rejects a zero size, which a
    // view that has not been laid out reports.
    Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    // Screenshots go to the app.screenshotDir folder, or to target/screenshots relative to the
    // working directory.
    File dir = new File(System.getProperty("app.screenshotDir", "target/screenshots"));
    dir.mkdirs();
    File out = new File(dir, name);
    try (OutputStream os = new FileOutputStream(out)) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    System.out.println("screenshot " + out + " " + root.getWidth() + "x" + root.getHeight());
    return out;
  }
}
