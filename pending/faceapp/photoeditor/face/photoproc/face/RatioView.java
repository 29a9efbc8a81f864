package faceapp.photoeditor.face.photoproc.face;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.FaceBaseView;

public class RatioView extends FaceBaseView {
    public RatioView(Context context) {
        super(context, null);
    }

    public RatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int getViewPosition() {
        return 1;
    }
}
