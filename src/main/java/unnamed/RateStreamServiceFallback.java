/*
 * Passes each emitted trade fee list, unchanged, to setTradeFees on the repository's user session.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * Stores the fetched trade fees.
 */
public final class RateStreamServiceFallback implements Consumer<java.util.List<TradeFee>> {
    public final AccountDataRepository repository;

    public RateStreamServiceFallback(AccountDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public void accept(java.util.List<TradeFee> value) {
        // This runs on every emission, so the list set last is the latest one fetched.
        repository.userSession.setTradeFees(value);
    }
}
