/*
 * Turns an AccountsResponse into quick-exchange data for a fixed QEXType. Three Maybe sources are
 * concatenated in order: a held value from the config manager, the session's currency list (also
 * stored through StateSetter), and the repository's currency info. The first value that passes
 * RecentNonEmptyPredicate is mapped with LoadCodeMapper and combined with the accounts response.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;

import io.reactivex.internal.operators.maybe.MaybeCreate;

import java.util.Objects;

import mobi.gartator.data.models.quickexchange.QEXType;

public final class QuickExchangeMapper implements Function {
    public final QuickExchangeRepository quickExchange;
    public final QEXType type;

    @Override
    public final Object apply(Object o) {
        QuickExchangeRepository quickExchange = this.quickExchange;
        QEXType type = this.type;
        AccountsResponse accountsResponse = (AccountsResponse) o;
        QexCurrencyRepository repository = quickExchange.repository;
        RemoteConfigManager configManager = repository.configManager;
        Objects.requireNonNull(configManager);
        HeldValueMaybe heldValue = new HeldValueMaybe(configManager);
        // concat subscribes to each source only after the previous one completes, and firstElement
        // stops the chain at the first value that passes, so later sources are not fetched after
        // that.
        return Maybe.concat(new MaybeCreate<>(heldValue), repository.getUserSession().getQexCurrencyList().doOnSuccess(new StateSetter(repository)), repository.getCurrencyInfo().toMaybe())
                .filter(RecentNonEmptyPredicate.INSTANCE).firstElement().map(new LoadCodeMapper(type))
                .map(value -> quickExchange.buildQuickExchangeData(accountsResponse, (QuickExchangeData) value));
    }

    public QuickExchangeMapper(QuickExchangeRepository quickExchange, QEXType type) {
        this.quickExchange = quickExchange;
        this.type = type;
    }
}
