package unnamed;

/**
 * Shared provider; every get() builds a new adapter and caches nothing.
 */
public final class ServiceProvider2 implements Provider2 {
    public static final ServiceProvider2 INSTANCE = new ServiceProvider2();

    @Override // unnamed.Provider2
    public final Object get() {
        return new EarnDashboardAdapter();
    }
}
