/*
 * Consumer that ignores its value and calls onComplete on the presenter's view. The view must be
 * an EditBankContract, or the cast fails.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class RefreshConsumer implements Consumer {
  public final ModelPresenter presenter;

  @Override
  public final void accept(Object obj) {
    BaseInteractor presenter = this.presenter;
        EditBankContract view = (EditBankContract) presenter.view;
    view.onComplete();
  }

  public RefreshConsumer(ModelPresenter presenter) {
    this.presenter = presenter;
  }
}
