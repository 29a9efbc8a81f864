/*
 * Holds the saved state of a suspended downloadEffectUrl call on PortraitSelectViewModel, so the
 * call can stop at a suspension point and later continue where it left off. When resumed,
 * invokeSuspend records the incoming result, marks label and calls downloadEffectUrl again with
 * itself as the continuation.
 */
package app.face.coroutines;

import kotlinx.coroutines.CoroutineScope;

import faceapp.photoeditor.face.vm.PortraitSelectViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(f="PortraitSelectViewModel.kt", l={181, 184, 185, 192, 204, 216}, m="downloadEffectUrl", c="faceapp.photoeditor.face.vm.PortraitSelectViewModel")
public final class DownloadEffectContinuation extends ContinuationImpl {
    public String effectId;
    public long startTime;
    public Object result;
    public PortraitSelectViewModel portraitViewModel;
    public String url;
    // Tells downloadEffectUrl which suspension point to continue from. Its sign bit is also set on
    // resume.
    public int label;
    public CoroutineScope scope;
    public final PortraitSelectViewModel viewModel;
    public DownloadEffectContinuation(PortraitSelectViewModel viewModel, Continuation<? super DownloadEffectContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resume of the suspended function
        this.label |= 0x80000000;
        return this.viewModel.downloadEffectUrl(null, null, this);
    }
}
