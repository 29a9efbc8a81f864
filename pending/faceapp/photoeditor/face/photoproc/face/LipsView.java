package faceapp.photoeditor.face.photoproc.face;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.FaceBaseView;

public class LipsView extends FaceBaseView {

    public LipsView(Context context) {
        super(context, null);
    }

    public LipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int getViewPosition() {
        return 4;
    }
}
