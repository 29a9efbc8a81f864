/*
 * InstanceFactory whose create result depends only on the integer kind set once in the
 * constructor. One class can therefore serve as several container factories told apart by that
 * number.
 */
package app.registry;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

import app.inject.DependencyContainer;
import app.inject.InstanceFactory;
import app.inject.QualifiedKey;

import app.task2.FallbackComponent;

public final class ComponentRegistrar implements InstanceFactory {

    // kind: 0 -> AbtRegistrar.a(container); any other value -> FallbackComponent.INSTANCE
    public final int kind;

    public ComponentRegistrar(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(DependencyContainer container) {
        // Kind 0 is the only case that passes the container on. For example, new
        // ComponentRegistrar(1).create(c) returns without touching c.
        switch (kind) {
            case 0:
                return AbtRegistrar.a(container);
            default:
                {
                    QualifiedKey<ScheduledExecutorService> executorKey = ExecutorsRegistrar.a;
                    // Every non-zero kind, negatives included, gets this same shared object.
                    return FallbackComponent.INSTANCE;
                }
        }
    }
}
