/*
 * Maps a list of exchange currencies to a Single of the list. For RECEIVE, each currency's rate is
 * loaded through the presenter's model, mapped by CurrencyRateMapper, and the results are zipped
 * by CurrencyRatesZipper; for any other type the list is wrapped as is.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mobi.gartator.data.models.quickexchange.QEXType;

public final class QexRatesMapper implements Function {
    public final QuickExchangePresenter presenter;
    public final QEXType type;

    @Override
    public final Object apply(Object value) {
        BaseInteractor owner = presenter;
        QEXType type = this.type;
        List list = (List) value;
        Single result;
        if (type == QEXType.RECEIVE) {
            AccountDataRepository repository = (QuickExchangeRepository) owner.model;
            // One shared fallback with quotingPrecision 5 replaces any failed load, so a single
            // failure does not fail the whole zip.
            ExchangeCurrency fallback = new ExchangeCurrency();
            fallback.quotingPrecision = 5;
            ArrayList sources = new ArrayList<>();
            if (!list.isEmpty()) {
                for (ExchangeCurrency currency : (List<ExchangeCurrency>) list) {
                    sources.add(repository.loadCurrency(currency.currency)
                            .onErrorReturn(new JustValue<>(fallback))
                            .map(new CurrencyRateMapper(currency)));
                }
            }
            // An empty list emits itself directly rather than zipping no sources.
            if (sources.isEmpty()) {
                result = new SingleJust<>(list);
            } else {
                CurrencyRatesZipper zipper = new CurrencyRatesZipper(list);
                result = new SingleZipIterable<>(sources, zipper);
            }
        } else {
            Objects.requireNonNull(list, "value is null");
            result = new SingleJust<>(list);
        }
        return result;
    }

    public QexRatesMapper(QuickExchangePresenter presenter, QEXType type) {
        this.presenter = presenter;
        this.type = type;
    }
}
