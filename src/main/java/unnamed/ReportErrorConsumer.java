/*
 * RxJava consumer that casts each value to Throwable and reports it through the presenter's
 * mvpView, cast to ExchangeScreenView.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ReportErrorConsumer implements Consumer {
  public final ExchangeScreenPresenter view;

  @Override public final void accept(Object value) {
    Throwable e = (Throwable) value;
    ((ExchangeScreenView) this.view.mvpView).reportError(e);
  }

  public ReportErrorConsumer(ExchangeScreenPresenter view) {
    this.view = view;
  }
}
