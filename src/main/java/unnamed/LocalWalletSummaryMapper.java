/*
 * RxJava Function that returns each StringListValue it receives unchanged, so whatever the stream
 * holds passes straight through.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * The stored funding currencies, as they are.
 */
public final class LocalWalletSummaryMapper implements Function<StringListValue, StringListValue> {
    /**
     * Set by the constructor; apply never reads it.
     */
    public final AccountDataRepository repository;

    public LocalWalletSummaryMapper(AccountDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public StringListValue apply(StringListValue value) {
        return value;
    }
}
