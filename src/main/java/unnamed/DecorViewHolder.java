package unnamed;

import android.view.View;

/** Holds the window's decor view for the system-bar controllers. */
public final class DecorViewHolder {
    public final View view;

    public DecorViewHolder(View view) {
        this.view = view;
    }
}
