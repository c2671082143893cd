/*
 * Injection provider that builds a new OrderRepositoryImpl around a freshly provided
 * OrderRepository on every get().
 */
package unnamed;

import javax.inject.Provider;

public final class OrderRepositoryProvider implements Provider {

    public final Provider<OrderRepository> provider;

    public OrderRepositoryProvider(Provider<OrderRepository> provider) {

        this.provider = provider;
    }

    @Override
    public Object get() {
        return new OrderRepositoryImpl(provider.get());
    }
}
