package unnamed;

public final class DefaultProvider implements Provider2 {
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    @Override
    public Object get() {
        // The provider is a single shared instance, but each get returns a new DefaultService.
        return new DefaultService();
    }
}
