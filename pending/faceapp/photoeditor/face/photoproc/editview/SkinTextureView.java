package faceapp.photoeditor.face.photoproc.editview;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.EffectHolder;
import unnamed.GlSurfaceViewBase;
import unnamed.RenderEffect;
import unnamed.SkinParams;
import unnamed.SkinTextureEffect;

public class SkinTextureView extends GlSurfaceViewBase {
    public SkinTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinTextureView(Context context) {
        super(context);
    }

    public void setParamsChange(SkinParams params) {
        EffectHolder holder = this.holder;
        if (holder != null) {
            RenderEffect effect = holder.effect;
            if (effect instanceof SkinTextureEffect) {
                ((SkinTextureEffect) effect).autoMode = false;
                ((SkinTextureEffect) effect).params = params;
            }
        }
        refresh();
    }

    @Override
    public void setShowCompare(boolean show) {
        EffectHolder holder = this.holder;
        if (holder != null) {
            RenderEffect effect = holder.effect;
            if (effect instanceof SkinTextureEffect) {
                ((SkinTextureEffect) effect).showOrigin = show;
            }
        }
        refresh();
    }
}
