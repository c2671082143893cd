package unnamed;

/**
 * Shared provider; every get() builds a new adapter and caches nothing.
 */
public final class EarnDashboardAdapterProvider implements Provider2 {
    public static final EarnDashboardAdapterProvider INSTANCE = new EarnDashboardAdapterProvider();

    @Override // unnamed.Provider2
    public final Object get() {
        return new EarnDashboardAdapter();
    }
}
