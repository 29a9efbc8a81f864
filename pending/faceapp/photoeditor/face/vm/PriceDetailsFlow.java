/*
 * Maps an upstream flow of product details into a flow of price triples by routing each collection
 * through a new PriceDetailsEmitter.
 */
package faceapp.photoeditor.face.vm;

import dg.Flow;
import dg.FlowCollector;

import gf.Triple;
import gf.Unit;

import kf.Continuation;

import lf.CoroutineSingletons;

public final class PriceDetailsFlow implements Flow<Triple<? extends String, ? extends String, ? extends String>> {
    public final Flow upstream;

    public PriceDetailsFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        // Each collect call gets its own emitter wrapping that caller's collector.
        PriceDetailsEmitter emitter = new PriceDetailsEmitter<>(collector);
        Object value = this.upstream.collect(emitter, completion);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return Unit.INSTANCE;
    }
}
