/*
 * Provider singleton whose get() builds a new EarnDashboardAdapter on every call, so injected
 * adapters are never shared.
 */
package unnamed;

import javax.inject.Provider;

public final class EarnDashboardAdapterProvider implements Provider {
    public static final EarnDashboardAdapterProvider INSTANCE = new EarnDashboardAdapterProvider();

    @Override // javax.inject.Provider
    public final Object get() {
        return new EarnDashboardAdapter();
    }
}
