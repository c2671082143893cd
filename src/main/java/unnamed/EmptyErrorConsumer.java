/*
 * A shared instance; accept only casts its value, so any non-Throwable value fails with a
 * ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Ignores the errors it receives.
 */
public final class EmptyErrorConsumer implements Consumer {

        public static final EmptyErrorConsumer INSTANCE = new EmptyErrorConsumer();

        @Override
        public final void accept(Object value) {
                Throwable throwable = (Throwable) value;
        }
}
