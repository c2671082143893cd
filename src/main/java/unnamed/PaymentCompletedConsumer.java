/*
 * Consumer that ignores the emitted value and tells the model's view, cast to ResultListener, that
 * the operation is complete.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class PaymentCompletedConsumer implements Consumer {
  public final AddBankModel presenter;

  @Override
  public final void accept(Object obj) {
    BaseInteractor presenter = this.presenter;
        ResultListener view = (ResultListener) presenter.view;
    view.onComplete();
  }

  public PaymentCompletedConsumer(AddBankModel presenter) {
    this.presenter = presenter;
  }
}
