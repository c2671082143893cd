package unnamed;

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
        BaseRepository repository = (ConvertedBalanceViewModel) quickExchange.repository;
        RemoteConfigManager configManager = repository.configManager;
        Objects.requireNonNull(configManager);
        HeldValueMaybe heldValue = new HeldValueMaybe(configManager);
        // The sources are tried in order. The first value that passes RecentNonEmptyPredicate is
        // used, mapped by type, and combined with the accounts response.
        return MaybeBase.concat(new MaybeCreate<>(heldValue), repository.cache.read().map(new StateSetter(repository)), repository.getCurrencyInfo().toMaybe())
                .filter(RecentNonEmptyPredicate.INSTANCE).firstElement().map(new LoadCodeMapper(type))
                .map(value -> quickExchange.buildQuickExchangeData(accountsResponse, (QuickExchangeData) value));
    }

    public QuickExchangeMapper(QuickExchangeRepository quickExchange, QEXType type) {
        this.quickExchange = quickExchange;
        this.type = type;
    }
}
