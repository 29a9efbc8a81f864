/*
 * Holds the state of a suspended requestRetouchServerProcess call on ImageEditViewModel between
 * suspension points, with fields for the url, remote name and file id that the call keeps.
 * Resuming stores the incoming value in result, sets the sign bit of label and calls
 * requestRetouchServerProcess again with this object.
 */
package app.face.coroutines;

import faceapp.photoeditor.face.vm.ImageEditViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(f = "ImageEditViewModel.kt", l = {981, 1010, 1017, 1022, 1029, 1038, 1046, 1061}, m = "requestRetouchServerProcess", c = "faceapp.photoeditor.face.vm.ImageEditViewModel")
public final class RetouchServerContinuation extends ContinuationImpl {

    public final ImageEditViewModel viewModel;
    public String url;
    public Object result;
    public ImageEditViewModel imageViewModel;
    public String remoteName;
    public String fileId;
    // The suspension point the call is paused at. The function reads it each time it is
    // re-entered.
    public int label;
    public Object pendingResult;

    public RetouchServerContinuation(ImageEditViewModel viewModel, Continuation<? super RetouchServerContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resume of the suspended function
        this.label |= 0x80000000;
        return ImageEditViewModel.requestRetouchServerProcess(this.viewModel, null, null, this);
    }
}
