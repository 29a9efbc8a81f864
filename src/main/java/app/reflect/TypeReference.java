/*
 * A type reference that carries annotations and adds no members.
 */
package app.reflect;

public abstract interface TypeReference extends Annotated {
}
