/*
 * Consumer that casts each emitted item to Currency and passes it to showCurrency on the
 * presenter's view, cast to ConvertedBalanceView.
 */
package unnamed;

public final class LadderUpdateConsumer implements io.reactivex.functions.Consumer {
  public final ConvertedBalancePresenter presenter;

  @Override
  public final void accept(Object o) {
    BaseInteractor holder = this.presenter;
    Currency currency = (Currency) o;
    ((ConvertedBalanceView) holder.view).showCurrency(currency);
  }

  public LadderUpdateConsumer(ConvertedBalancePresenter presenter) {
    this.presenter = presenter;
  }
}
