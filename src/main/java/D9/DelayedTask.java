package D9;

import faceapp.photoeditor.face.filter.reshape.AutoReshapeTextureView;

/** GL-thread work of the reshape view: kind 15 draws the view again (after new body params). */
public final class DelayedTask implements Runnable {
    private final Object target;
    private final int kind;

    public DelayedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 15) {
            ((AutoReshapeTextureView) target).render();
        }
    }
}
