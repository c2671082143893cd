/*
 * Binds a fixed first argument to a two-argument function, giving a one-argument RxJava Function
 * that passes the stored value ahead of each incoming one.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class BiFunctionPartial<U, R, T> implements Function<U, R> {
    public final ThrowingBiFunction<? super T, ? super U, ? extends R> function;
    public final T value;

    public BiFunctionPartial(ThrowingBiFunction<? super T, ? super U, ? extends R> throwingBiFunction, T t) {
        this.function = throwingBiFunction;
        this.value = t;
    }

    @Override
    public R apply(U u) throws Exception {
        // Any exception from the wrapped function reaches the caller unchanged.
        return this.function.apply(this.value, u);
    }
}
