/*
 * RxJava consumer that casts each value to Position and shows it through the presenter's mvpView,
 * cast to AccountInformationView.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ResultConsumer11 implements Consumer {
  public final AccountInformationPresenter target;

  @Override public final void accept(Object value) {
    Position position = (Position) value;
    ((AccountInformationView) this.target.mvpView).showPosition(position);
  }

  public ResultConsumer11(AccountInformationPresenter target) {
    this.target = target;
  }
}
