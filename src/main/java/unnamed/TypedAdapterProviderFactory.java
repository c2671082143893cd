/*
 * Injection provider that wraps the TypedAdapterSource from its provider in a new
 * TypedDelegatingAdapter on each get call.
 */
package unnamed;

import javax.inject.Provider;

public final class TypedAdapterProviderFactory implements Provider {
    
    public final Provider<TypedAdapterSource> provider;
    
    @Override
    public Object get() {
        return new TypedDelegatingAdapter(this.provider.get());
    }
    
    public TypedAdapterProviderFactory(Provider<TypedAdapterSource> provider) {
        super();
        this.provider = provider;
    }
    
}
