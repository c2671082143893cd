package unnamed;

public final class CompositeProvider implements Provider2 {
    public final Provider2<ApiService2> firstProvider;
    public final Provider2<LocalService> secondProvider;
    public final Provider2<RemoteConfigManager> thirdProvider;
    public CompositeProvider(Provider2<ApiService2> firstProvider, Provider2<LocalService> secondProvider, Provider2<RemoteConfigManager> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public Object get() {
        PositionsPresenter dependency = new PositionsPresenter(firstProvider.get(), secondProvider.get(), thirdProvider.get());
        return dependency;
    }

}
