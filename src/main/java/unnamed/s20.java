package unnamed;

import javax.inject.Provider;

/**
 * Caching provider: asks the wrapped provider once, on the first get(), and returns that same
 * instance ever after.
 */
public final class s20<T> implements Provider<T> {

    /** Marks an instance that has not been created yet. */
    public static final Object c = new Object();

    public volatile Provider<T> provider;
    public volatile Object instance = c;

    public s20(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object result = instance;
        if (result == c) {
            synchronized (this) {
                result = instance;
                if (result == c) {
                    result = provider.get();
                    instance = result;
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
