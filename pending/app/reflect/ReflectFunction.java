/*
 * Adds function modifier flags to Callable and merges it with the common Function type.
 */
package app.reflect;

import common.Function;

public abstract interface ReflectFunction<R> extends Callable<R>, Function<R> {
    public abstract boolean isExternal();

    public abstract boolean isInfix();

    public abstract boolean isInline();

    public abstract boolean isOperator();

    /**
     * Redeclared unchanged from Callable, so both parents agree on it.
     */
    @Override
    public abstract boolean isSuspend();
}
