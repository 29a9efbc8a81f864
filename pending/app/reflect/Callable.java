/*
 * Describes something that can be invoked either with positional arguments or with a keyed
 * argument map. It also exposes its parameters, return type, type parameters, visibility and
 * modifier flags.
 */
package app.reflect;

import java.util.List;
import java.util.Map;

public abstract interface Callable<R> extends Annotated {
    public abstract R call(Object... args);

    /**
     * Argument keys are plain Objects, not a dedicated parameter type.
     */
    public abstract R callBy(Map<Object, ? extends Object> args);

    public abstract List<Object> getParameters();

    public abstract TypeReference getReturnType();

    public abstract List<Object> getTypeParameters();

    public abstract Visibility getVisibility();

    public abstract boolean isAbstract();

    public abstract boolean isFinal();

    public abstract boolean isOpen();

    public abstract boolean isSuspend();
}
