package faceapp.photoeditor.face.photoproc.editview;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.EffectHolder;
import unnamed.GlSurfaceViewBase;
import unnamed.MakeupEffect;
import unnamed.RenderEffect;

public class MakeupPaintGLSurfaceView extends GlSurfaceViewBase {
    public MakeupPaintGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MakeupPaintGLSurfaceView(Context context) {
        super(context);
    }

    public void setShowOrigin(boolean show) {
        EffectHolder holder = this.holder;
        if (holder != null) {
            RenderEffect effect = holder.effect;
            if (effect instanceof MakeupEffect) {
                effect.showOrigin = show;
            }
        }
        refresh();
    }
}
