/*
 * Reports the save events held in an ImageEditViewModel's subAnalyticsItems as page events, from a
 * suspend lambda with no suspension points. It follows the same steps as the analyticsItems
 * report. classifyAnalytics groups the items into a map from PageType to a map of item key to
 * detail, and each inner pair becomes one event named by the key, an optional detail and _Save. An
 * exception anywhere in the loop is printed and the remaining events are skipped.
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

@DebugMetadata(f="ImageEditViewModel.kt", l={}, m="invokeSuspend", c="faceapp.photoeditor.face.vm.ImageEditViewModel$reportSubAnalytics$1")
public final class ReportSubAnalyticsCoroutine extends SuspendLambda implements Function2 {

    public final ImageEditViewModel viewModel;

    public ReportSubAnalyticsCoroutine(ImageEditViewModel viewModel, Continuation<? super ReportSubAnalyticsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReportSubAnalyticsCoroutine(viewModel, (Continuation<? super ReportSubAnalyticsCoroutine>) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReportSubAnalyticsCoroutine)(Object)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ImageEditViewModel viewModel = this.viewModel;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This runs before the try block, so a failed start value propagates instead of being
        // printed.
        ResultKt.throwOnFailure(result);
        try {
            // The map keeps insertion order, so events follow the order in which items were
            // grouped.
            LinkedHashMap classifiedItems = new LinkedHashMap();
            ImageEditViewModel.classifyAnalytics(viewModel, viewModel.subAnalyticsItems, classifiedItems);
            Iterator iterator = classifiedItems.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // A key that is not a PageType, or a value that is not a Map, throws
                // ClassCastException inside the try.
                PageType pageType = (PageType)entry.getKey();
                Iterator itemIterator = ((Map)entry.getValue()).entrySet().iterator();
                while (itemIterator.hasNext()) {
                    Map.Entry itemEntry = (Map.Entry) itemIterator.next();
                    Application app = viewModel.application;
                    Object itemKey = itemEntry.getKey();
                    // Key Eye with detail Big gives Eye_Big_Save, and an empty detail gives
                    // Eye_Save. A null detail throws NullPointerException, which is caught below.
                    String itemSuffix = ((CharSequence)itemEntry.getValue()).length() == 0 ? "" : "_" + itemEntry.getValue();
                    Analytics.reportPageEvent(app, pageType, itemKey + itemSuffix + "_Save", false);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
