package unnamed;

public final class PaymentCompletedConsumer implements Consumer {
  public final PagedView presenter;

  @Override
  public final void accept(Object obj) {
    BasePresenter2 presenter = this.presenter;
    PaymentResult result = (PaymentResult) obj;
    ResultListener view = (ResultListener) presenter.view;
    // The view is told the payment completed whatever the result holds.
    view.onComplete();
  }

  public PaymentCompletedConsumer(PagedView presenter) {
    this.presenter = presenter;
  }
}
