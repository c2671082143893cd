package unnamed;

import java.util.List;

import io.reactivex.functions.Action;

/**
 * Runs when the position, funding and quoted currencies have all loaded, in that order, and hands
 * them to the preview.
 */
public final class CurrenciesLoadedAction implements Action {
    public final ListPresenterHost host;
    public final List currencies;

    public CurrenciesLoadedAction(ListPresenterHost host, List currencies) {
        this.host = host;
        this.currencies = currencies;
    }

    @Override
    public void run() {
        if (currencies.size() < 3) {
            return;
        }
        host.view.showSpread((Currency) currencies.get(0),
                (Currency) currencies.get(1), (Currency) currencies.get(2));
    }
}
