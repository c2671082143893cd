/*
 * The error callback of an RxJava subscription: it passes any failure to the market interactor's
 * view through onFailure, and neither prints nor retries it.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class MarketListErrorConsumer implements Consumer {
  public final MarketInteractor presenter;

  @Override
  public final void accept(Object obj) {
    BaseInteractor presenter = this.presenter;
    Throwable throwable = (Throwable) obj;
    // Assumes the attached view implements MarketFilterPresenterContract, and the cast throws
    // otherwise.
    MarketFilterPresenterContract view = (MarketFilterPresenterContract) presenter.view;
    view.onFailure(throwable);
  }

  public MarketListErrorConsumer(MarketInteractor presenter) {
    this.presenter = presenter;
  }
}
