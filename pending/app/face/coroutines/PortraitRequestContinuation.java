/*
 * Stores the progress of a suspended requestServerProcess call on PortraitSelectViewModel, so the
 * call can continue after each suspension point. invokeSuspend saves the resumed value in payload,
 * not in pendingResult. It then sets label's sign bit and re-enters the static
 * requestServerProcess with this object as its continuation.
 */
package app.face.coroutines;

import faceapp.photoeditor.face.vm.PortraitSelectViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(f = "PortraitSelectViewModel.kt", l = {107, 122, 127, 130, 135, 142, 148, 161}, m = "requestServerProcess", c = "faceapp.photoeditor.face.vm.PortraitSelectViewModel")
public final class PortraitRequestContinuation extends ContinuationImpl {
    public String imagePath;
    public String token;
    // The current suspension point of requestServerProcess, read by the function when it is
    // re-entered.
    public int label;
    public Object payload;
    public Object pendingResult;
    public final PortraitSelectViewModel viewModel;
    public PortraitSelectViewModel portraitViewModel;

    public PortraitRequestContinuation(PortraitSelectViewModel viewModel, Continuation<? super PortraitRequestContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        payload = result;
        // the sign bit marks this call as a resume of the suspended function
        label |= 0x80000000;
        return PortraitSelectViewModel.requestServerProcess(viewModel, null, null, this);
    }
}
