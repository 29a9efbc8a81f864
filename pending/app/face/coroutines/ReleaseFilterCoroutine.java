/*
 * Releases, from a suspend lambda, the filter pipeline held by an ImageEditViewModel. The lambda
 * takes a scope and a continuation. invoke builds a fresh copy through create and runs its body
 * once. The body frees the pipeline and clears the holder's reference, so a later run finds
 * nothing to release.
 */
package app.face.coroutines;

import kotlinx.coroutines.CoroutineScope;

import faceapp.photoeditor.face.vm.ImageEditViewModel;

import app.filter.FilterPipeline;
import holder.ViewModelHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(f="ImageEditViewModel.kt", l={}, m="invokeSuspend", c="faceapp.photoeditor.face.vm.ImageEditViewModel$releaseFilterApplyer$1")
public final class ReleaseFilterCoroutine extends SuspendLambda implements Function2 {

    public final ImageEditViewModel viewModel;

    public ReleaseFilterCoroutine(ImageEditViewModel viewModel, Continuation<? super ReleaseFilterCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each run gets a new instance bound to the same view model, so the lambda can be started
        // more than once.
        return (Continuation<Unit>) (Continuation) new ReleaseFilterCoroutine(viewModel, (Continuation<? super ReleaseFilterCoroutine>) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReleaseFilterCoroutine)(Object)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the start value carries a failure, before any work is done.
        ResultKt.throwOnFailure(result);
        ViewModelHolder viewModelHolder = viewModel.filterHolder;
        FilterPipeline filterPipeline = viewModelHolder.pipeline;
        // There is nothing to release when no pipeline is set or it was already cleared.
        if (filterPipeline != null) {
            filterPipeline.release();
            viewModelHolder.pipeline = null;
        }
        return Unit.INSTANCE;
    }
}
