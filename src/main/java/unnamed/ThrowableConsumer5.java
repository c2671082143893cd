/*
 * RxJava consumer that casts each value to Throwable and shows it through the presenter's view,
 * cast to ChartView.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer5 implements Consumer {
  public final ChartPresenter target;

  @Override public final void accept(Object value) {
    Throwable e = (Throwable) value;
    ((ChartView) this.target.view).showError(e);
  }

  public ThrowableConsumer5(ChartPresenter target) {
    this.target = target;
  }
}
