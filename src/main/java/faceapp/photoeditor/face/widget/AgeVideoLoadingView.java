/*
 * Wraps an inflated layout in a FrameLayout. The binding is created once in the constructor,
 * attached to this view, and every setter writes straight through to the binding's views.
 */
package faceapp.photoeditor.face.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import faceapp.photoeditor.face.databinding.AgeVideoLoadingViewBinding;
import kotlin.jvm.functions.Function0;

/** The waiting animation while an age video is made: the photo blurred behind, the step's text, the progress, cancel. */
public class AgeVideoLoadingView extends FrameLayout {
    private final AgeVideoLoadingViewBinding binding;

    public AgeVideoLoadingView(Context context) {
        this(context, null);
    }

    public AgeVideoLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = AgeVideoLoadingViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setText(String text) {
        binding.tvLoadingDesc.setText(text);
    }

    public void setProgress(int progress) {
        binding.pbLoading.setProgress(progress);
        // The label follows the bar: 42 becomes "42%".
        binding.tvLoadingProgress.setText(progress + "%");
    }

    public void setCancelListener(Function0<?> listener) {
        // The function's return value is ignored.
        binding.tvCancel.setOnClickListener(v -> listener.invoke());
    }

    public void setBackdrop(Bitmap bitmap) {
        binding.lottieLoadingBlur.setImageBitmap(bitmap);
    }
}
