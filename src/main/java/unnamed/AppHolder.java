package unnamed;

import android.app.Activity;

/** The start screen while it is shown (AppInterface's companion). */
public final class AppHolder {
    public static Activity activity;
}
