package scoping;

import inject.ValueProvider;

/**
 * Caches the first value from a wrapped provider, so every later get() returns that same instance.
 */
public final class SingletonProvider<T> implements ValueProvider<T> {
  /**
   * Sentinel marking "not yet computed". A real null result can still be cached because it differs
   * from this object.
   */
  public static final Object UNINITIALIZED = new Object();

  /**
   * Both fields are volatile so the unlocked first read in get() sees a fully published value.
   */
  public volatile ValueProvider<T> delegate;
  public volatile Object value;

  @SuppressWarnings("unchecked")
  public static <T> ValueProvider<T> ensureSingleton(ScopedProvider<T> provider) {
    // An existing SingletonProvider is returned as is, so wrapping twice never nests caches.
    if ((Object) provider instanceof SingletonProvider) {
      return provider;
    }
    SingletonProvider<T> singleton = new SingletonProvider<>();
    singleton.value = UNINITIALIZED;
    singleton.delegate = provider;
    return singleton;
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  @Override
  public final T get() {
    Object result = value;
    // Double-checked locking: the fast path takes no lock once a value is stored.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = value;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // A recursive call may already have stored a value
          Object current = value;
          // The delegate's get() may re-enter this provider on the same thread, because the
          // monitor is reentrant. Two different results would break the single-instance rule.
          if (current != UNINITIALIZED && current != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                + current + " & " + result + ". This is likely due to a circular dependency.");
          }
          value = result;
          // Don't reference the delegate again, allowing it to be GCd
          delegate = null;
        }
      }
    }
    return (T) result;
  }
}
