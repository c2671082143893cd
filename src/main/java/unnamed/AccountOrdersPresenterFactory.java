/*
 * Builds a new AccountOrdersPresenter on every get() call from two injected providers. The order
 * API and the session manager are resolved at that moment, not when the factory is constructed.
 */
package unnamed;

import javax.inject.Provider;

public final class AccountOrdersPresenterFactory implements Provider
{
    public final Provider<OrderApiProvider> orderApiProvider;

    public final Provider<SessionManager> sessionManagerProvider;

    public AccountOrdersPresenterFactory(Provider<OrderApiProvider> orderApiProvider, Provider<SessionManager> sessionManagerProvider)
    {
        this.orderApiProvider = orderApiProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public Object get()
    {
        // Each call returns a fresh presenter; whether the two dependencies are shared instances
        // depends on the providers passed in.
        return new AccountOrdersPresenter(orderApiProvider.get(), sessionManagerProvider.get());
    }
}
