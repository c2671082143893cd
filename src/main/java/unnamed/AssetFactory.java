package unnamed;

public final class AssetFactory implements Provider2
{
    public final Provider2<ApiService2> accountProvider;

    public final Provider2<LocalService> walletProvider;

    public final Provider2<RemoteConfigManager> settingsProvider;

    public AssetFactory(Provider2<ApiService2> accountProvider, Provider2<LocalService> walletProvider, Provider2<RemoteConfigManager> settingsProvider)
    {
        this.accountProvider = accountProvider;
        this.walletProvider = walletProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Field names differ from their types. The providers supply ApiService2, LocalService and
     * RemoteConfigManager, in WalletPresenterImpl's constructor order.
     */
    @Override
    public Object get()
    {
        return new WalletPresenterImpl(accountProvider.get(), walletProvider.get(), settingsProvider.get());
    }
}
