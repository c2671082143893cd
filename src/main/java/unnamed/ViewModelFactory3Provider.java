package unnamed;

public final class ViewModelFactory3Provider implements Provider2 {

    public final Provider2<ApiService2> apiServiceProvider;
    public final Provider2<LocalService> localServiceProvider;

    public ViewModelFactory3Provider(Provider2<ApiService2> provider, Provider2<LocalService> provider2) {
        this.apiServiceProvider = provider;
        this.localServiceProvider = provider2;
    }

    /**
     * Each call builds a new factory and pulls fresh values from both providers.
     */
    @Override
    public Object get() {
        return new ViewModelFactory3(this.apiServiceProvider.get(), this.localServiceProvider.get());
    }
}
