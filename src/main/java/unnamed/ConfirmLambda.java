package unnamed;

import app.imageedit.FilterFragment;

/** 0: leave the filter page without its changes (the page is closed). */
public final class ConfirmLambda implements Runnable {
    private final FilterFragment filterFragment;
    private final byte kind;

    public ConfirmLambda(FilterFragment filterFragment, byte kind) {
        this.filterFragment = filterFragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            filterFragment.hideFragment(FilterFragment.class);
        }
    }
}
