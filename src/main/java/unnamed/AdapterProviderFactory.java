/*
 * Injection provider that takes the source from the wrapped provider on each get call and returns
 * a new DelegatingAdapter built around it.
 */
package unnamed;

import javax.inject.Provider;

public final class AdapterProviderFactory implements Provider {
    
    public final Provider<AdapterSource> provider;
    
    @Override
    public Object get() {
        return new DelegatingAdapter(this.provider.get());
    }
    
    public AdapterProviderFactory(Provider<AdapterSource> provider) {
        super();
        this.provider = provider;
    }
    
}
