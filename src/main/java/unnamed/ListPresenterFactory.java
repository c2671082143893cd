/*
 * Provider that builds a ListPresenter from a fee helper and a currency calculator, each drawn
 * from its own provider.
 */
package unnamed;

import javax.inject.Provider;

public final class ListPresenterFactory implements Provider {

    public final Provider<FeeHelper> presenterProvider;
    public final Provider<CurrencyUtils.Builder> factoryProvider;

    /**
     * The field names do not match their contents: presenterProvider yields the FeeHelper and
     * factoryProvider the CurrencyUtils.Builder.
     */
    public ListPresenterFactory(
            Provider<FeeHelper> presenterProvider,
            Provider<CurrencyUtils.Builder> factoryProvider) {
        this.presenterProvider = presenterProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public Object get() {
        // Each get returns a new ListPresenter built from fresh provider values.
        return new ListPresenter(
                presenterProvider.get(),
                factoryProvider.get());
    }
}
