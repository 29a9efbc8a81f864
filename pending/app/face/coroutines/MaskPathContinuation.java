/*
 * Keeps the state of a suspended getMaskPath call on ImageEditViewModel between its suspension
 * points. Resuming stores the awaited value in pendingResult, sets the sign bit of label and
 * re-enters the static getMaskPath with this object as its continuation.
 */
package app.face.coroutines;

import android.graphics.Bitmap;

import faceapp.photoeditor.face.vm.ImageEditViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(f = "ImageEditViewModel.kt", l = {913, 915}, m = "getMaskPath", c = "faceapp.photoeditor.face.vm.ImageEditViewModel")
public final class MaskPathContinuation extends ContinuationImpl {
    public Bitmap maskBitmap;
    public Object pendingResult;
    public int label;
    public ImageEditViewModel imageViewModel;
    public final ImageEditViewModel viewModel;

    // The caller's continuation receives getMaskPath's final value.
    public MaskPathContinuation(ImageEditViewModel viewModel, Continuation<? super MaskPathContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pendingResult = result;
        // the sign bit marks this call as a resume of the suspended function
        label |= 0x80000000;
        return ImageEditViewModel.getMaskPath(viewModel, null, this);
    }
}
