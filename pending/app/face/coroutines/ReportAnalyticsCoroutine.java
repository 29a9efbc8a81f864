/*
 * Reports the save events recorded in an ImageEditViewModel's analyticsItems as page events, from
 * a suspend lambda with no suspension points. classifyAnalytics groups the items into a map from
 * PageType to an inner map of action key to detail text. Each inner pair becomes one event, named
 * by the key, an optional detail and then _Save. An exception during grouping or reporting is
 * printed, the remaining events are skipped, and the lambda still completes with Unit.
 */
package app.face.coroutines;

import kotlinx.coroutines.CoroutineScope;

import android.app.Application;

import analytics.Analytics;
import analytics.PageType;

import faceapp.photoeditor.face.vm.ImageEditViewModel;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(f="ImageEditViewModel.kt", l={}, m="invokeSuspend", c="faceapp.photoeditor.face.vm.ImageEditViewModel$reportAnalytics$1")
public final class ReportAnalyticsCoroutine extends SuspendLambda implements Function2 {

    public final ImageEditViewModel viewModel;

    public ReportAnalyticsCoroutine(ImageEditViewModel viewModel, Continuation<? super ReportAnalyticsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReportAnalyticsCoroutine(viewModel, (Continuation<? super ReportAnalyticsCoroutine>) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReportAnalyticsCoroutine)(Object)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ImageEditViewModel viewModel = this.viewModel;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            // This is a LinkedHashMap, so events are reported in the order that entries were
            // inserted.
            LinkedHashMap classifiedActions = new LinkedHashMap();
            ImageEditViewModel.classifyAnalytics(viewModel, viewModel.analyticsItems, classifiedActions);
            Iterator iterator = classifiedActions.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Keys are cast to PageType and values to Map. An entry of another type throws
                // ClassCastException, which the catch block prints.
                PageType pageType = (PageType)entry.getKey();
                Iterator actionIterator = ((Map)entry.getValue()).entrySet().iterator();
                while (actionIterator.hasNext()) {
                    Map.Entry actionEntry = (Map.Entry) actionIterator.next();
                    Application app = viewModel.application;
                    Object actionKey = actionEntry.getKey();
                    // An empty detail adds nothing; otherwise the detail is joined with an
                    // underscore. For key Filter and detail Warm the name is Filter_Warm_Save, and
                    // with an empty detail it is Filter_Save. A value that is not text throws
                    // ClassCastException inside the try.
                    String separator = ((CharSequence)actionEntry.getValue()).length() == 0 ? "" : "_" + actionEntry.getValue();
                    Analytics.reportPageEvent(app, pageType, actionKey + separator + "_Save", false);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
