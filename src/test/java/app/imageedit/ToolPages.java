package app.imageedit;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.nio.ByteBuffer;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import faceapp.photoeditor.face.Host;
import faceapp.photoeditor.face.activity.edit.ImageEditNewActivity;

/** What the tool pages' tests share: the editor on a photo, a striped photo, a finger stroke, the wait for a page to close. */
final class ToolPages {
    private ToolPages() {}

    /** A 200x200 photo of black and white stripes, two pixels wide (smoothing turns them grey). */
    static Bitmap stripes() {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                photo.setPixel(x, y, x / 2 % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        return photo;
    }

    /** The editor on [photo], started. It halts at its signature check in onCreate: the test goes on behind the check. */
    static ImageEditNewActivity editor(Bitmap photo) throws Exception {
        Host.boot();
        // Robolectric's native graphics set up their java.nio classes on first use: here, on the main thread. First
        // used from a background thread (the pages' coroutines), the lookup fails and aborts the JVM.
        photo.copyPixelsToBuffer(ByteBuffer.allocate(photo.getByteCount()));
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20); // free space for the pages' saves
        ActivityController<ImageEditNewActivity> controller = Robolectric.buildActivity(ImageEditNewActivity.class);
        Host.behindSignatureCheck(controller::create);
        ImageEditNewActivity activity = controller.get();
        activity.getVm().setOriginalBitmap(photo);
        activity.getVm().setCurrentBitmap(photo);
        controller.start();
        return activity;
    }

    /** A finger drawn across row 100 of [view], laid out at the photo's 200x200. */
    static void stroke(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 16L, action, 20f + Math.min(i, 4) * 40f, 100f, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Runs the main thread until the page under [tag] is gone (or 10 s pass); whether it is gone. */
    static boolean closes(ImageEditNewActivity activity, String tag) throws InterruptedException {
        for (int i = 0; i < 400 && activity.getSupportFragmentManager().findFragmentByTag(tag) != null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        return activity.getSupportFragmentManager().findFragmentByTag(tag) == null;
    }

    /** Whether the saved photo (at any size) is smoothed under the stroke and still striped away from it. */
    static boolean smoothedUnderTheStroke(Bitmap result) {
        float scale = result.getWidth() / 200f;
        int stroked = result.getPixel((int) (101f * scale), (int) (100f * scale)); // a black stripe
        int untouched = result.getPixel((int) (101f * scale), (int) (10f * scale));
        return Color.red(stroked) > 40 && Color.red(untouched) < 40;
    }
}
