/*
 * Consumer that ignores the emitted value and shows the text collected in the shared StringBuilder
 * through the dashboard presenter's view.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {

  public final DashboardPresenter presenter;
  public final StringBuilder messageBuilder;

  public ErrorLogConsumer(DashboardPresenter presenter, StringBuilder messageBuilder) {
    this.presenter = presenter;
    this.messageBuilder = messageBuilder;
  }

  @Override public final void accept(Object object) {
    // The builder is read when the item arrives, so text appended after construction is included.
    presenter.view.showMessage(messageBuilder.toString());
  }

}
