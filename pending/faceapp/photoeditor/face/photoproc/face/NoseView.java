package faceapp.photoeditor.face.photoproc.face;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.FaceBaseView;

public class NoseView extends FaceBaseView {

    public NoseView(Context context) {
        super(context, null);
    }

    public NoseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int getViewPosition() {
        return 5;
    }
}
