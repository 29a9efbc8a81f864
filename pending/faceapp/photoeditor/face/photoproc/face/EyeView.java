package faceapp.photoeditor.face.photoproc.face;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.FaceBaseView;

public class EyeView extends FaceBaseView {
    public EyeView(Context context) {
        super(context, null);
    }

    public EyeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int getViewPosition() {
        return 3;
    }
}
