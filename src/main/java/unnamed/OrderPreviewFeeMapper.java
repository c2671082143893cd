/*
 * Runs as a map step on the market of a previewed position, writing funding and symbol fields into
 * the shared position. Each currency lookup blocks the calling thread until it completes.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * Gives the previewed position the funding currency, its precision and symbol, and the quoted
 * currency's symbol, and passes the position on.
 */
public final class OrderPreviewFeeMapper implements Function<Product, Position> {
    public final AccountDataRepository repository;
    public final Position position;

    public OrderPreviewFeeMapper(AccountDataRepository repository, Position position) {
        this.repository = repository;
        this.position = position;
    }

    @Override
    public Position apply(Product product) {
        // A funding currency the position already has is kept; otherwise the market's is used.
        if (position.fundingCurrency == null) {
            position.fundingCurrency = product.fundingCurrency;
        }
        Currency funding = repository.fetchCurrencyInfo(position.fundingCurrency).blockingGet();
        // An unknown funding currency falls back to the market's home precision and an empty
        // symbol.
        position.fundingPrecision = funding == null ? product.homePrecision : funding.quotingPrecision;
        position.fundingSymbol = funding == null ? "" : funding.symbol;
        Currency quoted = repository.fetchCurrencyInfo(position.quotedCurrency).blockingGet();
        position.quotedSymbol = quoted == null ? "" : quoted.symbol;
        return position;
    }
}
