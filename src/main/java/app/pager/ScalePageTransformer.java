package app.pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ScalePageTransformer implements ViewPager2.PageTransformer {
    public final float minScale = 0.85f;

    @Override
    public final void transformPage(View view, float position) {
        int w = view.getWidth();
        view.setPivotY(view.getHeight() / 2.0f);
        view.setPivotX(w / 2.0f);
        float pos = position;
        if (pos < -1) {
            view.setScaleX(minScale);
            view.setScaleY(minScale);
            view.setPivotX(w);
        } else if (pos <= 1) {
            //ページのアニメーション
            float scale;
            if (pos < 0) {
                scale = minScale + (1 - minScale) * (pos + 1);
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setPivotX(w * (0.5f - 0.5f * pos));
            } else {
                scale = minScale + (1 - minScale) * (1 - pos);
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setPivotX(w * 0.5f * (1 - pos));
            }
        } else {
            view.setPivotX(0);
            view.setScaleX(minScale);
            view.setScaleY(minScale);
        }
    }
}
