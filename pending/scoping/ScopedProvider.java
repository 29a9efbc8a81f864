package scoping;

import inject.ValueProvider;

/**
 * A provider that {@link SingletonProvider#ensureSingleton} can wrap.
 */
public interface ScopedProvider<T> extends ValueProvider<T> {}
