package unnamed;

public final class AccountOrdersPresenterFactory implements Provider2
{
    public final Provider2<OrderApiProvider> orderApiProvider;

    public final Provider2<SessionManager> sessionManagerProvider;

    public AccountOrdersPresenterFactory(Provider2<OrderApiProvider> orderApiProvider, Provider2<SessionManager> sessionManagerProvider)
    {
        this.orderApiProvider = orderApiProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Builds a new AccountOrdersPresenter from fresh provider results on every call. Nothing is
     * cached here.
     */
    @Override
    public Object get()
    {
        return new AccountOrdersPresenter(orderApiProvider.get(), sessionManagerProvider.get());
    }
}
