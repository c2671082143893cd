/*
 * Rx error consumer for OrderPresenter that prints the received Throwable's stack trace, then
 * calls onLoadFailed on the presenter's view. That view must be a SettingView, or the cast fails.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class ErrorLogConsumer2 implements Consumer {
    public final OrderPresenter orderPresenter;

    public ErrorLogConsumer2(OrderPresenter orderPresenter) {
        this.orderPresenter = orderPresenter;
    }

    @Override
    public final void accept(Object obj) {
        OrderPresenter orderPresenter = this.orderPresenter;
        Objects.requireNonNull(orderPresenter);
        ((Throwable) obj).printStackTrace();
        ((SettingView) orderPresenter.view).onLoadFailed();
    }
}
