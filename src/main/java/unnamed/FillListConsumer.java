/*
 * Takes ConfigSettings from an Rx stream and shows them on the interactor's TransactionsView, or
 * shows that view's empty state when the config map has no entries.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class FillListConsumer implements Consumer {
    public final BalancesInteractor interactor;

    @Override
    public final void accept(Object o) {
        BaseInteractor interactor = this.interactor;
        ConfigSettings configSettings = (ConfigSettings) o;
        Objects.requireNonNull(interactor);
        // A config map of size zero leaves nothing to list, so the empty state takes the place of
        // the settings.
        if (configSettings.getConfigMap().size() == 0) {
            ((TransactionsView) interactor.view).showEmptyState();
        } else {
            ((TransactionsView) interactor.view).showSettings(configSettings);
        }
    }

    public FillListConsumer(BalancesInteractor interactor) {
        this.interactor = interactor;
    }
}
