/*
 * Keeps the state of a suspended onUploadSuccess call on ImageEditViewModel across its suspension
 * points. Resuming records the value in result, sets label's sign bit and re-enters
 * onUploadSuccess with this object, so the call goes on from the step that label names.
 */
package app.face.coroutines;

import faceapp.photoeditor.face.vm.ImageEditViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(f="ImageEditViewModel.kt", l={1241, 1247, 1253, 1258, 1263, 1270, 1276, 1292}, m="onUploadSuccess", c="faceapp.photoeditor.face.vm.ImageEditViewModel")
public final class UploadResultContinuation extends ContinuationImpl {

    public final ImageEditViewModel viewModel;
    public String url;
    public Object result;
    public ImageEditViewModel imageViewModel;
    public String remoteName;
    public String fileId;
    public int label;
    public Object pendingResult;

    // Completion is the caller's continuation, which gets onUploadSuccess's final value or
    // failure.
    public UploadResultContinuation(ImageEditViewModel viewModel, Continuation<? super UploadResultContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resume of the suspended function
        this.label |= 0x80000000;
        return ImageEditViewModel.onUploadSuccess(viewModel, null, null, null, this);
    }
}
