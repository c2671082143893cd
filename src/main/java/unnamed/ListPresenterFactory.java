package unnamed;

public final class ListPresenterFactory implements Provider2 {

    public final Provider2<FeeHelper> presenterProvider;
    public final Provider2<CurrencyUtils.Builder> factoryProvider;

    public ListPresenterFactory(
            Provider2<FeeHelper> presenterProvider,
            Provider2<CurrencyUtils.Builder> factoryProvider) {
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
