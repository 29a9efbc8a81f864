/*
 * A property that also extends Function2 over D and E, adding a pair setter hook.
 */
package app.reflect;

import function.Function2;

public abstract interface Property2<D, E, V> extends ReflectProperty<V>, Function2<D, E, V> {
    void invokeSetterPair();
}
