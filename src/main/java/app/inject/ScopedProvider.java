/*
 * Memoizing provider: the first get call asks the delegate, caches its result and drops the
 * delegate, and later calls return the cache. A sentinel object marks the empty state, so null is
 * a valid cached value. Volatile fields with a double-checked lock mean that concurrent first
 * calls reach the delegate only once.
 */
package app.inject;

public final class ScopedProvider implements javax.inject.Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile javax.inject.Provider delegate;
    public volatile Object instance;

    public static javax.inject.Provider of(InstanceProvider delegate) {
        if ((Object) delegate instanceof ScopedProvider) {
            return delegate;
        }
        ScopedProvider factory = new ScopedProvider();
        factory.instance = UNINITIALIZED;
        factory.delegate = delegate;
        return factory;
    }

    @Override
    public final Object get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // Synchronized is reentrant, so a recursive get from inside the delegate may
                    // already have stored a value here; a different value is rejected.
                    Object currentInstance = instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning "
                                + "different results: " + currentInstance + " & " + result + ". "
                                + "This is likely due to a circular dependency.");
                    }
                    instance = result;
                    delegate = null;
                }
            }
        }
        return result;
    }
}
