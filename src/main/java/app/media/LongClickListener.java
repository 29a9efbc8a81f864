package app.media;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {
    public final ItemClickHelper helper;

    public LongClickListener(ItemClickHelper helper) {
        this.helper = helper;
    }

    @Override
    public final boolean onLongClick(View v) {
        helper.getClass();
        return false;
    }
}
