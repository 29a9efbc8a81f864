/*
 * Sends one analytics event for each name in an ImageEditViewModel's classifyList, each named with
 * a _Save suffix, from a suspend lambda that never suspends. create binds a fresh instance to the
 * view model, and invoke runs its body at once. A failure while reporting is printed and stops the
 * loop, and the lambda returns Unit either way.
 */
package app.face.coroutines;

import kotlinx.coroutines.CoroutineScope;

import analytics.Analytics;

import faceapp.photoeditor.face.vm.ImageEditViewModel;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(f="ImageEditViewModel.kt", l={}, m="invokeSuspend", c="faceapp.photoeditor.face.vm.ImageEditViewModel$reportClassifyList$1")
public final class ReportClassifyCoroutine extends SuspendLambda implements Function2 {

    public final ImageEditViewModel viewModel;

    public ReportClassifyCoroutine(ImageEditViewModel viewModel, Continuation<? super ReportClassifyCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReportClassifyCoroutine(viewModel, (Continuation<? super ReportClassifyCoroutine>) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReportClassifyCoroutine)(Object)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed start value is rethrown here, outside the try block, so it is not swallowed.
        ResultKt.throwOnFailure(result);
        try {
            ImageEditViewModel imageEditViewModel = this.viewModel;
            // classifyList is cast to ArrayList, so another list type throws ClassCastException,
            // which is caught and printed below.
            Iterator<String> iterator = ((ArrayList<String>) imageEditViewModel.classifyList).iterator();
            while (iterator.hasNext()) {
                String categoryName = iterator.next();
                // For the name Beauty the event is Beauty_Save. Duplicate names are reported once
                // per occurrence.
                Analytics.reportEvent(imageEditViewModel.application, categoryName + "_Save", false);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
