/*
 * A loading overlay built from its view binding: a cancel button whose clicks go to the given
 * listener, a progress label that only moves forward, and a VerticalMarqueeView that cycles
 * description lines. setTextList styles the marquee before triggering its handler.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import faceapp.photoeditor.face.faceedit.faceeditor.R;

import java.util.ArrayList;
import java.util.List;

import faceapp.photoeditor.face.databinding.PortraitLoadingViewBinding;
import unnamed.PropertyKeys;

public final class PortraitLoadingView extends FrameLayout {
    public final PortraitLoadingViewBinding binding;

    public int progress;

    public PortraitLoadingView(Context context) {
        this(context, null, 6);
    }

    public PortraitLoadingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    // Bit 2 of flags drops the attribute set.
    public PortraitLoadingView(Context context, AttributeSet attributeSet, int flags) {
        super(context, (flags & 2) != 0 ? null : attributeSet, 0);
        // Inflated with attach set to true, so the layout's root sits inside this FrameLayout.
        PortraitLoadingViewBinding inflate = PortraitLoadingViewBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflate;
    }

    public final void setCancelListener(View.OnClickListener onClickListener) {
        this.binding.tvCancel.setOnClickListener(onClickListener);
    }

    // Progress never moves backwards.
    public final void setProgress(int value) {
        // Progress starts at 0; after 40, setProgress(30) is ignored, while setProgress(40)
        // rewrites the same label.
        if (this.progress > value) {
            return;
        }
        this.progress = value;
        this.binding.tvLoadingProgress.setText(value + PropertyKeys.decode("", ""));
    }

    public final void setTextList(List<String> list) {
        // Old lines are removed before the new list goes in, and the list is copied, so later
        // changes by the caller do not reach the marquee.
        this.binding.tvLoadingDesc.removeAllViews();
        VerticalMarqueeView verticalMarqueeView = this.binding.tvLoadingDesc;
        verticalMarqueeView.setTextList(new ArrayList<>(list));
        int color = getContext().getColor(R.color.white_color);
        verticalMarqueeView.textSize = 14.0f;
        verticalMarqueeView.textPadding = 9;
        verticalMarqueeView.textColor = color;
        verticalMarqueeView.setTextStillTime(2000L);
        verticalMarqueeView.setAnimTime(300L);
        verticalMarqueeView.textMargin = 3;
        // Message 0 goes to the marquee's handler only after text, colour, size, padding, margin
        // and the 2000 ms hold and 300 ms animation times are set.
        verticalMarqueeView.marqueeHandler.sendEmptyMessage(0);
    }
}
