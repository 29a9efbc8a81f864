package app.ui2;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameHolder extends RecyclerView.ViewHolder {
    public final FrameLayout frame;

    public FrameHolder(FrameLayout frameLayout) {
        super(frameLayout);
        frame = frameLayout;
    }
}
