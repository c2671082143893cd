package unnamed;

public final class TypedAdapterProviderFactory implements Provider2 {
    
    public final Provider2<TypedAdapterSource> provider;
    
    @Override
    public Object get() {
        // Creates a fresh TypedDelegatingAdapter from the provider on every call.
        return new TypedDelegatingAdapter(this.provider.get());
    }
    
    public TypedAdapterProviderFactory(Provider2<TypedAdapterSource> provider) {
        super();
        this.provider = provider;
    }
    
}
