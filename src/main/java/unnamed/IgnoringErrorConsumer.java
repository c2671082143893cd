/*
 * Shared stateless consumer that discards every Throwable it receives, so an error passed to it
 * has no effect.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class IgnoringErrorConsumer implements Consumer<Throwable> {
    public static final IgnoringErrorConsumer INSTANCE = new IgnoringErrorConsumer();

    @Override
    public final void accept(Throwable throwable)
    {
    }
}
