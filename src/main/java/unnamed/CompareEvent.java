package unnamed;

import android.app.Activity;

/** The editor's compare button: released (true) or pressed (false) on the activity. */
public final class CompareEvent {
    public final Activity activity;
    public final boolean released;

    public CompareEvent(Activity activity, boolean released) {
        this.activity = activity;
        this.released = released;
    }
}
