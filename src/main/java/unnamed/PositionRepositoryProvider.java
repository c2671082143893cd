package unnamed;

/**
 * Each get() builds a new PositionRepositoryImpl; nothing is cached.
 */
public final class PositionRepositoryProvider implements Provider2 {

    public final Provider2<PolicyApiProvider> provider;

    public PositionRepositoryProvider(Provider2<PolicyApiProvider> provider) {

        this.provider = provider;
    }

    @Override
    public Object get() {
        return new PositionRepositoryImpl(provider.get());
    }
}
