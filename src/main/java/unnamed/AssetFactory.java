package unnamed;

import javax.inject.Provider;

public final class AssetFactory implements Provider
{
    public final Provider<NetworkService> accountProvider;

    public final Provider<LocalService> walletProvider;

    public final Provider<RemoteConfigManager> settingsProvider;

    public AssetFactory(Provider<NetworkService> accountProvider, Provider<LocalService> walletProvider, Provider<RemoteConfigManager> settingsProvider)
    {
        this.accountProvider = accountProvider;
        this.walletProvider = walletProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Field names differ from their types. The providers supply NetworkService, LocalService and
     * RemoteConfigManager, in WalletPresenterImpl's constructor order.
     */
    @Override
    public Object get()
    {
        return new WalletPresenterImpl(accountProvider.get(), walletProvider.get(), settingsProvider.get());
    }
}
