/*
 * Consumer that casts each emitted item to Position and passes it to showSuccess on the
 * presenter's view, cast to DashboardPositionContract.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class PresenterEventForwarder implements Consumer {
  public final PositionPresenter presenter;

  @Override
  public final void accept(Object o) {
    BaseInteractor holder = this.presenter;
    Position position = (Position) o;
    ((DashboardPositionContract) holder.view).showSuccess(position);
  }

  public PresenterEventForwarder(PositionPresenter presenter) {
    this.presenter = presenter;
  }
}
