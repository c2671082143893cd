/*
 * Copies the emitted currency's quoting precision, currency and symbol into the held position,
 * then emits the held product as a Single.
 */
package unnamed;

import io.reactivex.internal.operators.single.SingleJust;

import io.reactivex.functions.Function;

import java.util.Objects;

public final class QuoteMapper implements Function {
  public final Position quote;
  public final Product ticker;

  @Override
  public final Object apply(Object obj) {
    Position quote = this.quote;
    Product ticker = this.ticker;
    Currency currency = (Currency) obj;

    quote.quotedPrecision = currency.quotingPrecision;
    quote.quotedCurrency = currency.currency;
    quote.quotedSymbol = currency.symbol;
    // A null product fails here with a NullPointerException ('value is null'), after the position
    // has already been changed.
    Objects.requireNonNull(ticker, "value is null");
    return new SingleJust(ticker);
  }

  public QuoteMapper(Position quote, Product ticker) {
    this.quote = quote;
    this.ticker = ticker;
  }
}
