package unnamed;

public final class DashboardPresenterProvider implements Provider2 {
    public final Provider2<DashboardRepository> provider;

    public DashboardPresenterProvider(Provider2<DashboardRepository> provider2) {
        this.provider = provider2;
    }

    @Override
    public Object get() {
        return new DashboardPresenter(this.provider.get());
    }
}
