package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/** The Lottie animation view the layouts place. */
public class CustomLottieAnimationView extends LottieAnimationView {
    public CustomLottieAnimationView(Context context) {
        this(context, null);
    }

    public CustomLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops the animation where it is. */
    public void pause() {
        pauseAnimation();
    }
}
