/*
 * A class descriptor that carries annotations and also extends BlurFilter.
 */
package app.reflect;

public abstract interface ReflectClass<T> extends BlurFilter, Annotated {
}
