package faceapp.photoeditor.face.widget.body;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Ends the mark animation of a GLAutoBodyReshapeTouchView: the view draws its resting state. */
public final class ReshapeAnimatorListener extends AnimatorListenerAdapter {
    private final GLAutoBodyReshapeTouchView view;

    public ReshapeAnimatorListener(GLAutoBodyReshapeTouchView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.invalidate();
    }
}
