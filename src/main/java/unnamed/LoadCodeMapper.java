package unnamed;

import io.reactivex.functions.Function;

import mobi.gartator.data.models.quickexchange.QEXType;

/**
 * The quick exchange currencies for one side: RECEIVE offers the crypto currencies paid out to
 * the wallet, EXCHANGE the fiat currencies paid for by card.
 */
public final class LoadCodeMapper implements Function<Object, QuickExchangeData> {
    public final QEXType type;

    public LoadCodeMapper(QEXType type) {
        this.type = type;
    }

    @Override
    public QuickExchangeData apply(Object value) {
        QuickExchangeData data = new QuickExchangeData();
        for (CurrencyInfo info : ((QexCurrencyList) value).getCurrencyMap().values()) {
            if (type == QEXType.RECEIVE ? info.isCryptoLiquidWallet() : info.isFiatCardPayment()) {
                data.currencies.add(info);
            }
        }
        return data;
    }
}
