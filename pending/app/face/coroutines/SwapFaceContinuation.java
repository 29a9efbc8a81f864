/*
 * Carries the state of a suspended requestSwapFaceProcess call on ImageEditViewModel from one
 * suspension point to the next. When resumed it records the value in result and sets the sign bit
 * of label. It then calls requestSwapFaceProcess again with three null arguments and itself as the
 * continuation.
 */
package app.face.coroutines;

import faceapp.photoeditor.face.vm.ImageEditViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(f = "ImageEditViewModel.kt", l = {1404, 1413, 1421, 1426, 1433, 1442, 1450, 1468}, m = "requestSwapFaceProcess", c = "faceapp.photoeditor.face.vm.ImageEditViewModel")
public final class SwapFaceContinuation extends ContinuationImpl {

    public final ImageEditViewModel viewModel;
    public String url;
    public String fileId;
    // The position within requestSwapFaceProcess to continue from. The function reads it each time
    // it is re-entered.
    public int label;
    public Object pendingResult;
    public Object result;
    public ImageEditViewModel imageViewModel;
    public String remoteName;

    public SwapFaceContinuation(ImageEditViewModel viewModel, Continuation<? super SwapFaceContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resume of the suspended function
        this.label |= 0x80000000;
        return ImageEditViewModel.requestSwapFaceProcess(viewModel, null, null, null, this);
    }
}
