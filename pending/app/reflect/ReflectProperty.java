/*
 * A Callable whose invocation returns V, with no members of its own.
 */
package app.reflect;

public abstract interface ReflectProperty<V> extends Callable<V> {
}
