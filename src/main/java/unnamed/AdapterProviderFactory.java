package unnamed;

public final class AdapterProviderFactory implements Provider2 {
    
    public final Provider2<AdapterSource> provider;
    
    @Override
    public Object get() {
        return new DelegatingAdapter(this.provider.get());
    }
    
    public AdapterProviderFactory(Provider2<AdapterSource> provider) {
        super();
        this.provider = provider;
    }
    
}
