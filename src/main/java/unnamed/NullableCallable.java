package unnamed;

import java.util.concurrent.Callable;

// A Callable whose call() throws no checked exception.
public interface NullableCallable<T> extends Callable<T> {

    /**
     * With no throws clause here, callers can use call without catching checked exceptions.
     */
    @Override
    T call();

}
