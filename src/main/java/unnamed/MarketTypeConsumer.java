/*
 * Casts each emitted value to Integer and sets it as the dashboard view's tab position. A
 * non-Integer value throws ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The trading type the dashboard opens on.
 */
public final class MarketTypeConsumer implements Consumer<Object> {
    public final DashboardPresenter presenter;

    public MarketTypeConsumer(DashboardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        presenter.view.setTabPosition((Integer) obj);
    }
}
