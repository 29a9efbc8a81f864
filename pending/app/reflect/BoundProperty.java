/*
 * Combines the mutable and read-only property views, adding no members.
 */
package app.reflect;

public abstract interface BoundProperty<T, V> extends MutableReflectProperty<T, V>, ReflectProperty<V> {
}
