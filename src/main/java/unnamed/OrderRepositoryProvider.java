package unnamed;

/**
 * Each get() builds a new OrderRepositoryImpl; nothing is cached.
 */
public final class OrderRepositoryProvider implements Provider2 {

    public final Provider2<OrderRepository> provider;

    public OrderRepositoryProvider(Provider2<OrderRepository> provider) {

        this.provider = provider;
    }

    @Override
    public Object get() {
        return new OrderRepositoryImpl(provider.get());
    }
}
