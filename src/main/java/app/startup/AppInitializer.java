/*
 * A process-wide singleton runs startup initializers. It registers classes named as keys in a
 * Bundle whose value equals a string resource and that implement Initializer, then creates each
 * one. Dependencies are created first, depth-first. Each result is cached in
 * initializedComponents, so every class is created at most once. A set of classes still being
 * created is passed down the recursion to detect dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import tracing.TraceSupport;
import androidx.startup.Initializer;

public final class AppInitializer {

    /**
     * Volatile so that the double-checked read in getInstance sees a fully constructed object.
     */
    public static volatile AppInitializer instance;

    public static final Object initLock = new Object();

    /**
     * Holds the application context taken from whatever context was passed in; it is used both for
     * the resource lookup and as the argument to every create call.
     */
    public final Context appContext;

    /**
     * Being a set, a class listed under several matching keys, or found again on a later call, is
     * stored once.
     */
    public final HashSet discoveredClasses;

    /**
     * Maps each initializer class to the value its create returned; a class present here is never
     * instantiated again.
     */
    public final HashMap initializedComponents;

    public AppInitializer(Context context) {
        appContext = context.getApplicationContext();
        discoveredClasses = new HashSet();
        initializedComponents = new HashMap();
    }

    /**
     * Double-checked locking: only the first call's context is used, and contexts passed on later
     * calls are ignored.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (initLock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    // Registers every bundle key whose value matches the provider string and names an Initializer, then runs them
    public final void discoverInitializers(Bundle bundle) {
        // The resource string is read before the null check, and a null bundle returns without
        // registering anything. A matching key that names no loadable class aborts the whole run
        // with InitializerException, while a loadable class that is not an Initializer is skipped
        // silently.
        final String className = appContext.getString(2131755059);
        if (bundle == null) return;
        try {
            // Starts empty and is shared by every initializeClass call in this run as the
            // in-progress set.
            HashSet<Class<?>> keys = new HashSet<>();
            for (String key : bundle.keySet()) {
                if (className.equals(bundle.getString(key, null))) {
                    Class<?> initializerClzz = Class.forName(key);
                    if (Initializer.class.isAssignableFrom(initializerClzz)) {
                        discoveredClasses.add(initializerClzz);
                    }
                }
            }
            // Iterates every class discovered so far, including ones from earlier calls; those
            // already initialized just return their cached value.
            for (Object clzz : discoveredClasses) {
                initializeClass((Class<?>) clzz, keys);
            }
        } catch (ClassNotFoundException exception) {
            throw new InitializerException(exception);
        }
    }

    /**
     * Returns the cached value if present; otherwise it marks clzz in progress, instantiates it
     * through its no-argument constructor, initializes each not-yet-done dependency, calls create,
     * unmarks it and caches the result. For example, if A depends on B and B depends on A, A and B
     * are marked, then B's request for A hits the in-progress check.
     */
    public final Object initializeClass(Class<?> clzz, HashSet<Class<?>> discoveredInitializers) {
        try {
            if (TraceSupport.isEnabled()) {
                Trace.beginSection(clzz.getSimpleName());
            }
            // A cycle found inside a dependency's call is thrown within the caller's try block, so
            // it reaches the caller wrapped in InitializerException.
            if (discoveredInitializers.contains(clzz)) {
                String message =
                        String.format(
                                "Cannot initialize %s. Cycle detected.", clzz.getName());
                throw new IllegalStateException(message);
            }
            Object result;
            if (!initializedComponents.containsKey(clzz)) {
                // Marking before dependencies run is what lets a dependency chain leading back
                // here be detected.
                discoveredInitializers.add(clzz);
                try {
                    Initializer initializer = (Initializer<?>) clzz.getDeclaredConstructor().newInstance();
                    List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> dependency : dependencies) {
                            if (!initializedComponents.containsKey(dependency)) {
                                initializeClass(dependency, discoveredInitializers);
                            }
                        }
                    }
                    result = initializer.create(appContext);
                    // Unmarking and caching happen only after create succeeds; on any failure
                    // nothing is cached and the class stays marked.
                    discoveredInitializers.remove(clzz);
                    initializedComponents.put(clzz, result);
                } catch (Throwable exception) {
                    throw new InitializerException(exception);
                }
            } else {
                result = initializedComponents.get(clzz);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
