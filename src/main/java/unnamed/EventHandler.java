/*
 * Wraps an object and a reflective method so that dispatch can call the method with one event
 * argument. Handlers can be switched off through valid. Two handlers are equal when their methods
 * are equal and their targets are the same object, and the hash is computed once, at construction.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

public
class EventHandler {

    /**
     * Once this is false, dispatch throws IllegalStateException instead of invoking.
     */
    public boolean valid = true;
    public final Object target;
    public final Method method;
    public final int cachedHash;

    public
    EventHandler(Object target, Method method) {
        super();

        Objects.requireNonNull(method, "EventHandler method cannot be null.");

        this.target = target;
        this.method = method;
        // This lets invoke reach non-public methods, which is why IllegalAccessException is
        // treated as impossible below.
        this.method.setAccessible(true);

        final int prime = 31;

        int cachedHash = prime + method.hashCode();
            // target.hashCode() is called here, so a null target fails at construction.
            cachedHash = prime * cachedHash + target.hashCode();
        this.cachedHash = cachedHash;

    }

    public
    void dispatch(Object event) throws InvocationTargetException {

        if (!this.valid) {
            throw new IllegalStateException(this + " has been invalidated and can "
                + "no longer handle events.");
        }

        try {

            this.method.invoke(this.target, event);

        } catch (final IllegalAccessException e) {

            throw new AssertionError(e);

        } catch (final InvocationTargetException e) {

            // An Error thrown by the handler is rethrown unwrapped, while checked and runtime
            // exceptions stay wrapped.
            if (e.getCause() instanceof Error) {
                throw (Error)e.getCause();
            }

            throw e;
        }

    }

    @Override
    public
    boolean equals(Object obj) {

        if (obj == this)
            return true;

        if (obj == null)
            return false;

        if (EventHandler.class != obj.getClass())
            return false;

        final EventHandler that = (EventHandler)obj;

        return this.method.equals(that.method)
            && this.target == that.target;

    }

    @Override
    public
    int hashCode() {
        return this.cachedHash;
    }

    @Override
    public
    String toString() {
        return new StringBuilder("[EventHandler ")
            .append(this.method)
            .append("]")
            .toString();
    }

}
