/*
 * Error consumer that ignores the Throwable it receives. Instead it shows a fallback BTC currency
 * with a quoting precision of 8 on the chart presenter's view.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class DefaultCurrencyErrorConsumer implements Consumer {
  public final ChartPresenter presenter;

  @Override
  public final void accept(Object o) {
    BaseInteractor holder = this.presenter;
    Throwable exception = (Throwable) o;
    // Fails with NullPointerException if no presenter was supplied.
    Objects.requireNonNull(holder);

    Currency currency = new Currency("BTC");
    currency.quotingPrecision = 8;
    ((ChartView) holder.view).showCurrency(currency);
  }

  public DefaultCurrencyErrorConsumer(ChartPresenter presenter) {
    this.presenter = presenter;
  }
}
