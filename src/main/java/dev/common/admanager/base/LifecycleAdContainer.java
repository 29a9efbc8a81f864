/*
 * Ties a ViewGroup to a Lifecycle and runs a callback when that lifecycle stops or is destroyed.
 * The constructor stores the lifecycle, container and remove callback, fixes the stop callback,
 * and registers the object as an observer. Each later event goes to onStateChanged. ON_DESTROY
 * unregisters the object and then runs the remove callback. ON_STOP runs the stop callback, and
 * every other event is ignored. Equality, hashing and the string form are built from all four
 * fields, so two instances with equal fields count as equal.
 */
package dev.common.admanager.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import unnamed.DefaultOnStopCallback;

public final class LifecycleAdContainer implements LifecycleEventObserver {
    public final Lifecycle lifecycle;
    public final Function0<Unit> removeCallback;

    public final ViewGroup container;

    public final Function0<Unit> onStopCallback;


    public LifecycleAdContainer(Lifecycle lifecycle, ViewGroup container, Function0<Unit> remove) {
        super();
        this.lifecycle = lifecycle;
        this.container = container;
        // onStop always uses the shared default callback
        onStopCallback = DefaultOnStopCallback.INSTANCE;
        removeCallback = remove;

        // Registration comes after every field is set, because an AndroidX lifecycle that has
        // already started sends catch-up events to a new observer at once.
        lifecycle.addObserver(this);
    }

    public LifecycleAdContainer() {
        throw null;
    }


    // region LifecycleObserver
    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Unregistering before the callback runs means this object gets no later events, even
            // if removeCallback throws.
            lifecycle.removeObserver(this);
            removeCallback.invoke();
        }
        else if (event == Lifecycle.Event.ON_STOP) {
            // ON_CREATE, ON_START, ON_RESUME and ON_PAUSE reach neither branch and do nothing.
            onStopCallback.invoke();
        }
    }
    // endregion


    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof LifecycleAdContainer))
            return false;
        LifecycleAdContainer container = (LifecycleAdContainer) other;
        if (!Intrinsics.areEqual(this.lifecycle, container.lifecycle))
            return false;
        if (!Intrinsics.areEqual(this.container, container.container))
            return false;
        if (!Intrinsics.areEqual(this.onStopCallback, container.onStopCallback))
            return false;
        if (!Intrinsics.areEqual(this.removeCallback, container.removeCallback))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int lifecycleHash = lifecycle.hashCode();
        // The same four fields are combined in the same order as in equals, using multiplier 31,
        // so equal objects hash alike; a null field would throw here, while equals tolerates
        // nulls.
        int result = ((lifecycleHash * 31 + container.hashCode()) * 31 + onStopCallback.hashCode()) * 31 + removeCallback.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "LifecycleAdContainer(lifecycle=" + this.lifecycle + ", container=" + this.container + ", onStop=" + this.onStopCallback + ", remove=" + this.removeCallback + ")";
    }
}
