package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import mobi.gartator.helpers.rate.ExchangeRateService;
import mobi.gartator.ui.setting.referral.ReferralSettingInteractor;

/**
 * The screen-level component: built by each activity and fragment from its host activity and the
 * app component; every provider field creates a fresh presenter, interactor or adapter of a screen,
 * wired to the app-level singletons.
 */
public class AppComponent2 {

    public final ActivityHolder holder;
    public final AppDependencies appComponent;

    public Provider2<Context> contextProvider;
    public Provider2<AppConfig> appConfigProvider;
    public Provider2<ApiService2> apiService2Provider;
    public Provider2<LocalService> localServiceProvider;
    public Provider2<RemoteConfigManager> remoteConfigManagerProvider;
    public Provider2<RealtimeSocketManager> realtimeSocketManagerProvider;
    public Provider2<SessionManager> sessionManagerProvider;
    public Provider2<AccountDataRepository> accountDataRepositoryProvider;
    public Provider2<AccountDetailAdapter> accountDetailAdapterProvider;
    public Provider2<AccountListAdapter> accountListAdapterProvider;
    public Provider2<AccountPresenter> accountPresenterProvider;
    public Provider2<AccountProfilePresenter> accountProfilePresenterProvider;
    public Provider2<AccountHistoryAdapter> adapterProvider;
    public Provider2<FilePagePresenter> addBankPresenterProvider;
    public Provider2<AddressListAdapter> addressListAdapterProvider;
    public Provider2<Analytics3> analyticsProvider;
    public Provider2<ApplicationSettingPresenter> applicationSettingPresenterProvider;
    public Provider2<AssetPresenter> assetPresenterProvider;
    public Provider2<CurrencyPairPresenter> assetsViewProvider;
    public Provider2<Au10tixPresenter> au10tixPresenterProvider;
    public Provider2<BalanceState> balanceStateProvider;
    public Provider2<BalancesFragmentPresenter> balancesFragmentPresenterProvider;
    public Provider2<BankListAdapter> bankListAdapterProvider;
    public Provider2<BiometricSetupPresenter> biometricSetupPresenterProvider;
    public Provider2<BuyOrderAdapter> buyOrderAdapterProvider;
    public Provider2<ChangePasswordPresenter> changePasswordPresenterProvider;
    public Provider2<ConfirmPresenter> confirmPresenterProvider;
    public Provider2<ConfirmationPresenter> confirmationPresenterProvider;
    public Provider2<CountryAdapter> countryAdapterProvider;
    public Provider2<CryptoAddressPresenter> cryptoAddressPresenterProvider;
    public Provider2<DashboardPositionPresenter> dashboardPositionPresenterProvider;
    public Provider2<DashboardPresenter2> dashboardPresenterProvider;
    public Provider2<AccountDataRepository> dataManagerProvider;
    public Provider2<DataRepository> dataRepositoryProvider;
    public Provider2<DeveloperOptionPresenter> developerOptionPresenterProvider;
    public Provider2<EarnDashboardAdapter> earnDashboardAdapterProvider;
    public Provider2<EarnTimerPresenter> earnTimerPresenterProvider;
    public Provider2<EditBankPresenter> editBankPresenterProvider;
    public Provider2<EditOptionAdapter> editOptionAdapterProvider;
    public Provider2<ExchangeRateService> exchangeRateServiceProvider;
    public Provider2<ForgotPasswordPresenter> forgotPasswordPresenterProvider;
    public Provider2<FundingPresenter> fundingPresenterProvider;
    public Provider2<PositionListPresenter> historyPositionPresenterProvider;
    public Provider2<HomeInteractor> homeInteractorProvider;
    public Provider2<InAppMessagePresenter> inAppMessagePresenterProvider;
    public Provider2<LadderPresenter> ladderPresenterProvider;
    public Provider2<LoginPresenter> loginPresenterProvider;
    public Provider2<MainMenuPresenter> mainMenuPresenterProvider;
    public Provider2<ManageAddressPresenter> manageAddressPresenterProvider;
    public Provider2<ManageBankPresenter> manageBankPresenterProvider;
    public Provider2<MarginSettingsPresenter> marginSettingsPresenterProvider;
    public Provider2<MarketCountdownPresenter> marketCountdownPresenterProvider;
    public Provider2<MarketFilterPresenter> marketFilterPresenterProvider;
    public Provider2<OrderDetailPresenter> orderDetailPresenterProvider;
    public Provider2<OrderEntryPresenter> orderEntryPresenterProvider;
    public Provider2<OrderListAdapter> orderListAdapterProvider;
    public Provider2<OrderPreviewPresenter> orderPreviewPresenterProvider;
    public Provider2<OrdersInteractor> ordersInteractorProvider;
    public Provider2<OrdersPresenter> ordersPresenterProvider;
    public Provider2<PermissionHelper> permissionHelperProvider;
    public Provider2<PositionClosePresenter> positionClosePresenterProvider;
    public Provider2<PerpetualPositionPresenter> positionDetailPresenterProvider;
    public Provider2<PositionEditPresenter> positionEditPresenterProvider;
    public Provider2<PositionsAdapter> positionsAdapterProvider;
    public Provider2<PositionManagerPresenter> positionsPresenterProvider;
    public Provider2<MainPresenter> presenterProvider;
    public Provider2<PrivacyPolicyController> privacyPolicyPresenterProvider;
    public Provider2<UserProfilePresenter> profilePresenterProvider;
    public Provider2<ReferralSettingPresenter> referralSettingPresenterProvider;
    public Provider2<SignUpPresenter2> resetPasswordPresenterProvider;
    public Provider2<SelectAccountAdapter> selectAccountAdapterProvider;
    public Provider2<SelectAccountPresenter> selectAccountPresenterProvider;
    public Provider2<SelectAddressAdapter> selectAddressAdapterProvider;
    public Provider2<SelectBankContract> selectBankAdapterProvider;
    public Provider2<SellOrderAdapter> sellOrderAdapterProvider;
    public Provider2<SetPasscodePresenter> setPasscodePresenterProvider;
    public Provider2<SettingPresenter> settingPresenterProvider;
    public Provider2<SettingsAdapter> settingsAdapterProvider;
    public Provider2<SignIn2FaPresenter> signIn2FaPresenterProvider;
    public Provider2<SignUpEmailConfirmPresenter> signUpEmailConfirmPresenterProvider;
    public Provider2<SignUpPresenter> signUpPresenterProvider;
    public Provider2<StartPresenter> startPresenterProvider;
    public Provider2<StopLossTakeProfitPresenter> stopLossTakeProfitPresenterProvider;
    public Provider2<Analytics2> themeContextProvider;
    public Provider2<Analytics2> themeHolderProvider;
    public Provider2<ThemesViewState> themesPresenterProvider;
    public Provider2<TokenPresenter> tokenPresenterProvider;
    public Provider2<TradeOrderPresenter> tradeOrderPresenterProvider;
    public Provider2<TrailingStopOrderPresenter> trailingStopPresenterProvider;
    public Provider2<TransactionHistoryPresenter> transactionHistoryPresenterProvider;
    public Provider2<WatchListPresenter> watchListPresenterProvider;
    public Provider2<WithdrawAddressPresenter> withdrawAddressPresenterProvider;
    public Provider2<CryptoWithdrawPresenter> withdrawCryptoPresenterProvider;
    public Provider2<WithdrawFiatPresenter> withdrawFiatPresenterProvider;
    public Provider2<WithdrawPresenter> withdrawPresenterProvider;

    public AppComponent2(ActivityHolder holder, AppDependencies appComponent) {
        this.holder = holder;
        this.appComponent = appComponent;
        this.contextProvider = () -> holder.activity;
        this.appConfigProvider = appComponent::getAppConfig;
        this.apiService2Provider = appComponent::getApiService2;
        this.localServiceProvider = appComponent::getLocalService;
        this.remoteConfigManagerProvider = appComponent::getRemoteConfigManager;
        this.realtimeSocketManagerProvider = appComponent::getRealtimeSocketManager;
        this.sessionManagerProvider = appComponent::getSessionManager;
        this.accountDataRepositoryProvider = () -> new AccountDataRepository(appComponent.getApiService(), appComponent.getLocalService(), appComponent.getRemoteConfigManager());
        this.accountDetailAdapterProvider = () -> ((AccountDetailAdapter) new ContextBoundFactory(contextProvider).get());
        this.accountListAdapterProvider = () -> new AccountListAdapter(contextProvider.get());
        this.accountPresenterProvider = () -> new AccountPresenter(contextProvider.get(), new AccountModel());
        this.accountProfilePresenterProvider = () -> new AccountProfilePresenter(contextProvider.get(), new UserInfoPresenter(new DataManager()));
        this.adapterProvider = () -> new AccountHistoryAdapter(contextProvider.get());
        this.addBankPresenterProvider = () -> new FilePagePresenter(contextProvider.get(), new PagedView(), new PermissionHelper());
        this.addressListAdapterProvider = () -> new AddressListAdapter();
        this.analyticsProvider = () -> Analytics3.getInstance(contextProvider.get());
        this.applicationSettingPresenterProvider = () -> new ApplicationSettingPresenter();
        this.assetPresenterProvider = () -> new AssetPresenter(contextProvider.get(), ((DataPresenter2) new DataPresenter2Provider(() -> ((NetworkInteractor) new ServiceFactory5(apiService2Provider).get())).get()));
        this.assetsViewProvider = () -> new CurrencyPairPresenter(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager(), ((ExchangeRateService) new ExchangeRateServiceFactory(remoteConfigManagerProvider, localServiceProvider, apiService2Provider, realtimeSocketManagerProvider, () -> new CurrencyUtils.Builder()).get()));
        this.au10tixPresenterProvider = () -> new Au10tixPresenter();
        this.balanceStateProvider = () -> new BalanceState(contextProvider.get(), new WalletInteractor(new WalletRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getApiService(), new AccountDataRepository(appComponent.getApiService(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()), appComponent.getRemoteConfigManager())));
        this.balancesFragmentPresenterProvider = () -> new BalancesFragmentPresenter(contextProvider.get(), new BalancesInteractor(), new BalancesRepository(appComponent.getApiService(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()));
        this.bankListAdapterProvider = () -> new BankListAdapter();
        this.biometricSetupPresenterProvider = () -> new BiometricSetupPresenter(contextProvider.get(), new BiometricSetupInteractor(new AccountDataRepository(appComponent.getApiService(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())));
        this.buyOrderAdapterProvider = () -> new BuyOrderAdapter();
        this.changePasswordPresenterProvider = () -> new ChangePasswordPresenter();
        this.confirmPresenterProvider = () -> new ConfirmPresenter(contextProvider.get(), new ContentPresenter(((SessionPresenter) new ServiceFactory(apiService2Provider, localServiceProvider, remoteConfigManagerProvider).get())));
        this.confirmationPresenterProvider = () -> new ConfirmationPresenter();
        this.countryAdapterProvider = () -> new CountryAdapter();
        this.cryptoAddressPresenterProvider = () -> ((CryptoAddressPresenter) new SettingsPresenterFactory(contextProvider, () -> new TransactionDataAdapter(new NetworkRepository(appComponent.getApiService2())), appConfigProvider).get());
        this.dashboardPositionPresenterProvider = () -> ((DashboardPositionPresenter) new PresenterFactory5(contextProvider, () -> ((PositionPresenter) new ProviderFactory(() -> ((PositionsDataHolder) new QuadFactory(apiService2Provider, localServiceProvider, remoteConfigManagerProvider, realtimeSocketManagerProvider).get())).get()), appConfigProvider).get());
        this.dashboardPresenterProvider = () -> ((DashboardPresenter2) new PresenterFactory11(contextProvider, () -> ((DashboardPresenter) new DashboardPresenterProvider(() -> new DashboardView()).get()), appConfigProvider).get());
        this.dataManagerProvider = () -> new AccountDataRepository(appComponent.getApiService(), appComponent.getLocalService(), appComponent.getRemoteConfigManager());
        this.dataRepositoryProvider = () -> new DataRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager());
        this.developerOptionPresenterProvider = () -> new DeveloperOptionPresenter(contextProvider.get(), new DeveloperOptionInteractor(new DeveloperOptionRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())));
        this.earnDashboardAdapterProvider = () -> new EarnDashboardAdapter();
        this.earnTimerPresenterProvider = () -> ((EarnTimerPresenter) new PresenterProvider6(contextProvider, () -> new PlaceholderAdapter(), appConfigProvider).get());
        this.editBankPresenterProvider = () -> new EditBankPresenter();
        this.editOptionAdapterProvider = () -> new EditOptionAdapter();
        this.exchangeRateServiceProvider = () -> ((ExchangeRateService) new ExchangeRateServiceFactory(remoteConfigManagerProvider, localServiceProvider, apiService2Provider, realtimeSocketManagerProvider, () -> new CurrencyUtils.Builder()).get());
        this.forgotPasswordPresenterProvider = () -> new ForgotPasswordPresenter(contextProvider.get(), new ForgotPasswordModel(new ForgotPasswordRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())));
        this.fundingPresenterProvider = () -> new FundingPresenter(contextProvider.get(), new WalletPresenter2(new WalletRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getApiService(), new AccountDataRepository(appComponent.getApiService(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()), appComponent.getRemoteConfigManager())));
        this.historyPositionPresenterProvider = () -> new PositionListPresenter(new TextPresenter(), contextProvider.get());
        this.homeInteractorProvider = () -> ((HomeInteractor) new ProviderFactory7(() -> new SettingsViewModel(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())).get());
        this.inAppMessagePresenterProvider = () -> new InAppMessagePresenter(contextProvider.get(), new InAppMessageInteractor(new InAppMessageRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())));
        this.ladderPresenterProvider = () -> new LadderPresenter(new DashboardComponent());
        this.loginPresenterProvider = () -> new LoginPresenter(contextProvider.get(), new LoginInteractor(), appComponent.getSessionManager());
        this.mainMenuPresenterProvider = () -> new MainMenuPresenter(contextProvider.get(), new MainMenuInteractor(new MainMenuRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())));
        this.manageAddressPresenterProvider = () -> new ManageAddressPresenter(contextProvider.get(), new ManageAddressInteractor(new AccountDataRepository(appComponent.getApiService(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())));
        this.manageBankPresenterProvider = () -> new ManageBankPresenter(contextProvider.get(), new ManageBankInteractor(new BankRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())));
        this.marginSettingsPresenterProvider = () -> new MarginSettingsPresenter(contextProvider.get(), new MarginSettingsInteractor(new MarginSettingsRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())), new Analytics2());
        this.marketCountdownPresenterProvider = () -> ((MarketCountdownPresenter) new PresenterProvider(contextProvider, () -> new ErrorPresenter3(), appConfigProvider).get());
        this.marketFilterPresenterProvider = () -> new MarketFilterPresenter(contextProvider.get(), new MarketInteractor());
        this.orderDetailPresenterProvider = () -> new OrderDetailPresenter(new OrderDetailComponent());
        this.orderEntryPresenterProvider = () -> new OrderEntryPresenter();
        this.orderListAdapterProvider = () -> new OrderListAdapter(holder.activity);
        this.orderPreviewPresenterProvider = () -> new OrderPreviewPresenter(contextProvider.get(), new ListPresenterHost(new OrderPreviewRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())));
        this.ordersInteractorProvider = () -> new OrdersInteractor();
        this.ordersPresenterProvider = () -> new OrdersPresenter(contextProvider.get(), ((AccountOrdersPresenter) new AccountOrdersPresenterFactory(() -> new OrderApiProvider(), sessionManagerProvider).get()));
        this.permissionHelperProvider = () -> new PermissionHelper();
        this.positionClosePresenterProvider = () -> ((PositionClosePresenter) new BasePresenterFactoryAlt(contextProvider, () -> new OrderRepositoryImpl(new OrderRepository()), appConfigProvider).get());
        this.positionDetailPresenterProvider = () -> new PerpetualPositionPresenter(contextProvider.get(), new PerpetualPositionInteractor(new PerpetualPositionRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager(), appComponent.getRealtimeSocketManager())));
        this.positionEditPresenterProvider = () -> new PositionEditPresenter(contextProvider.get(), new PositionEditModel(new BaseDataManager(), appComponent.getApiService2()));
        this.positionsAdapterProvider = () -> ((PositionsAdapter) new ActivityPresenterProvider(() -> holder.activity).get());
        this.positionsPresenterProvider = () -> ((PositionManagerPresenter) new AccountPresenterFactory(contextProvider, () -> ((AccountInformationPresenter) new AccountInformationPresenterProvider(() -> new AccountInformationRepository()).get()), appConfigProvider).get());
        this.presenterProvider = () -> new MainPresenter(contextProvider.get(), new MainInteractor(new MainModule(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())));
        this.privacyPolicyPresenterProvider = () -> ((PrivacyPolicyController) new BasePresenterFactory(contextProvider, () -> new PositionRepositoryImpl(), appConfigProvider).get());
        this.profilePresenterProvider = () -> new UserProfilePresenter(contextProvider.get(), new UserProfileInteractor(new AccountDataRepository(appComponent.getApiService(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())));
        this.referralSettingPresenterProvider = () -> new ReferralSettingPresenter(contextProvider.get(), new ReferralSettingInteractor(new ReferralDataManager()));
        this.resetPasswordPresenterProvider = () -> new SignUpPresenter2(contextProvider.get(), ((ScreenPresenter) new PresenterProvider3(contextProvider, () -> new ScreenRepository(), appConfigProvider).get()), new PasswordValidator());
        this.selectAccountAdapterProvider = () -> new SelectAccountAdapter();
        this.selectAccountPresenterProvider = () -> new SelectAccountPresenter(contextProvider.get(), new AccountSearchPresenter(new SelectAccountRepository(appComponent.getApiService2(), appComponent.getApiService(), new AccountDataRepository(appComponent.getApiService(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()))));
        this.selectAddressAdapterProvider = () -> new SelectAddressAdapter();
        this.selectBankAdapterProvider = () -> ((SelectBankContract) new ContextProviderFactory(contextProvider).get());
        this.sellOrderAdapterProvider = () -> new SellOrderAdapter();
        this.setPasscodePresenterProvider = () -> new SetPasscodePresenter(contextProvider.get(), new SetPasscodeInteractor(new PasscodeSettings(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())));
        this.settingPresenterProvider = () -> new SettingPresenter();
        this.settingsAdapterProvider = () -> new SettingsAdapter();
        this.signIn2FaPresenterProvider = () -> new SignIn2FaPresenter();
        this.signUpEmailConfirmPresenterProvider = () -> new SignUpEmailConfirmPresenter();
        this.signUpPresenterProvider = () -> new SignUpPresenter(contextProvider.get(), new SignUpInteractor(), new PasswordValidator());
        this.startPresenterProvider = () -> new StartPresenter(contextProvider.get(), new StartInteractor(new StartDataManager(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())));
        this.stopLossTakeProfitPresenterProvider = () -> new StopLossTakeProfitPresenter(contextProvider.get(), new PriceLadderPresenter2(new DualServiceSource(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRealtimeSocketManager()), new CurrencyUtils.Builder()));
        this.themeContextProvider = () -> new Analytics2();
        this.themeHolderProvider = () -> new Analytics2();
        this.themesPresenterProvider = () -> new ThemesViewState(contextProvider.get(), new ThemesInteractor(new ThemesModel(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())));
        this.tokenPresenterProvider = () -> new TokenPresenter(contextProvider.get(), new ConfigHolder2(new DualArgBase(appComponent.getApiService2(), appComponent.getLocalService())), new AccountStore(), appComponent.getSessionManager());
        this.tradeOrderPresenterProvider = () -> new TradeOrderPresenter(contextProvider.get(), new PriceDistancePresenter(new FeeHelper(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager(), appComponent.getRealtimeSocketManager()), new CurrencyUtils.Builder()));
        this.trailingStopPresenterProvider = () -> ((TrailingStopOrderPresenter) new SessionPresenterFactory(() -> new FeeHelper(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager(), appComponent.getRealtimeSocketManager()), () -> new CurrencyUtils.Builder()).get());
        this.transactionHistoryPresenterProvider = () -> new TransactionHistoryPresenter(contextProvider.get(), ((AccountHistoryInteractor) new SingleFactory(() -> new WalletPresenterImpl(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())).get()));
        this.watchListPresenterProvider = () -> new WatchListPresenter(contextProvider.get(), new WatchListInteractor(new AccountDataRepository(appComponent.getApiService(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())));
        this.withdrawAddressPresenterProvider = () -> new WithdrawAddressPresenter(contextProvider.get(), new DepositCryptoInteractor(new DepositCryptoRepository(appComponent.getApiService2(), appComponent.getRemoteConfigManager(), new AccountDataRepository(appComponent.getApiService(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()))));
        this.withdrawCryptoPresenterProvider = () -> new CryptoWithdrawPresenter(contextProvider.get(), new SearchPresenter(((WithdrawCryptoRepository) new WalletPresenterFactory(apiService2Provider, localServiceProvider, remoteConfigManagerProvider).get())));
        this.withdrawFiatPresenterProvider = () -> new WithdrawFiatPresenter(contextProvider.get(), new WithdrawPresenter2());
        this.withdrawPresenterProvider = () -> ((WithdrawPresenter) new OrderPresenterProvider(contextProvider, () -> new DepositPresenter(new CryptoCurrencyRepository()), appConfigProvider).get());
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public ActivityHolder holder;
        public AppDependencies appComponent;

        public AppComponent2 build() {
            if (holder == null) {
                throw new IllegalStateException(ActivityHolder.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppDependencies.class.getCanonicalName() + " must be set");
            }
            return new AppComponent2(holder, appComponent);
        }
    }
}
