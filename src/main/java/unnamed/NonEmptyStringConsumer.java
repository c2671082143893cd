/*
 * RxJava consumer that applies each emitted locale string through AppUtils.setLocale.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class NonEmptyStringConsumer implements Consumer {
    public static final NonEmptyStringConsumer INSTANCE = new NonEmptyStringConsumer();

    @Override
    public final void accept(Object it) {
        String locale = (String) it;
        // An empty string is skipped. A null throws a NullPointerException, and a non-String
        // throws ClassCastException.
        if (!locale.isEmpty()) {
            AppUtils.setLocale(locale);
        }
    }
}
