/*
 * Maps an upstream flow of product details into a flow of yearly price pairs by routing each
 * collection through a YearlyPurchaseEmitter bound to the view model.
 */
package faceapp.photoeditor.face.vm;

import dg.Flow;
import dg.FlowCollector;

import gf.Pair;
import gf.Unit;

import kf.Continuation;

import lf.CoroutineSingletons;

public final class YearlyPurchaseFlow implements Flow<Pair<? extends String, ? extends String>> {
    public final Flow upstream;
    public final PortraitSubsProViewModel viewModel;

    public YearlyPurchaseFlow(Flow upstream, PortraitSubsProViewModel viewModel) {
        this.upstream = upstream;
        this.viewModel = viewModel;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        // Each collect call gets its own emitter wrapping that caller's collector.
        YearlyPurchaseEmitter emitter = new YearlyPurchaseEmitter<>(collector, this.viewModel);
        Object value = this.upstream.collect(emitter, completion);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return Unit.INSTANCE;
    }
}
