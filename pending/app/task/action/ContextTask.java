/*
 * Wraps a Context and an int action code so that one Runnable class can carry two different jobs.
 * run() picks the job by that code when it executes.
 */
package app.task.action;

import android.content.Context;

import com.inmobi.media.u9;

import gallery.GalleryItem;

public final class ContextTask implements Runnable {

    public final int action;
    public final Context context;

    public ContextTask(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void run() {
        int action = this.action;
        Context context = this.context;
        // Code 0 calls c_2.b with a new GalleryItem(1), c_2.a and false. Every other code, not
        // only 1, goes to u9.a.
        switch (action) {
            case 0:
                androidx.profileinstaller.c_2.b(context, new GalleryItem(1), androidx.profileinstaller.c_2.a, false);
                return;
            default:
                u9.a(context);
                return;
        }
    }
}
