/*
 * A property that adds a setter hook and also extends Handler2.
 */
package app.reflect;

import function.Handler2;

public abstract interface MutableReflectProperty<T, V> extends ReflectProperty<V>, Handler2<T, V> {
    void invokeSetter();
}
