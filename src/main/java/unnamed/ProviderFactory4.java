/*
 * Stateless provider that returns a new ProviderProduct on every get call. INSTANCE lets callers
 * share one factory.
 */
package unnamed;

import javax.inject.Provider;

public final class ProviderFactory4 implements Provider {
    public static final ProviderFactory4 INSTANCE = new ProviderFactory4();

    public ProviderFactory4() {
    }

    @Override
    public Object get() {
        return new ProviderProduct();
    }
}
