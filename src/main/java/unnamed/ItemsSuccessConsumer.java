/*
 * An RxJava Action that, on completion, passes the Boolean list it was built with to the
 * presenter's view.
 */
package unnamed;

import io.reactivex.functions.Action;

import java.util.List;

/**
 * All confirmation switches are loaded: the settings view shows their states.
 */
public final class ItemsSuccessConsumer implements Action {
    public final SummaryPresenter presenter;
    public final List<Boolean> items;

    public ItemsSuccessConsumer(SummaryPresenter presenter, List<Boolean> items) {
        this.presenter = presenter;
        this.items = items;
    }

    @Override
    public void run() {
        // With no view attached, the states are dropped and not kept for later.
        if (presenter.view != null) {
            presenter.view.showEnabledStates(items);
        }
    }
}
