/*
 * Builds, for one host activity, a set of Provider fields that each put together a new screen
 * object on every get(), feeding it services fetched from the app-level AppDependencies at that
 * moment. The constructor only stores the holder and the app component and assigns lambdas, so
 * nothing is created or fetched until some provider is called. Every lambda passes its result
 * through monitored, which attaches the component's AppConfig to results that extend
 * BasePresenter. Two helper methods build objects that need fields set after construction, and
 * Builder refuses to build until both inputs are set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

import mobi.gartator.ui.base.BasePresenter;
import mobi.gartator.helpers.rate.ExchangeRateService;
import mobi.gartator.ui.setting.referral.ReferralSettingInteractor;

/**
 * The screen-level component: built by each activity and fragment from its host activity and the
 * app component; every provider field creates a fresh presenter, interactor or adapter of a screen,
 * wired to the app-level singletons.
 */
public class DaggerFragmentComponent {

    /**
     * The contextProvider and activityProvider lambdas read the activity from this same holder
     * object on each call, so they see whatever activity it holds at that moment.
     */
    public final ActivityHolder holder;
    /**
     * Every shared service comes from this component through its getters. Nothing here caches
     * them, so whether two screens share one instance depends on the implementation.
     * DaggerAppDependencies backs each getter with a DoubleCheck provider, which gives one
     * instance per app component.
     */
    public final AppDependencies appComponent;
    /** The app-level dependencies under the name the logged-in screens read (= appComponent). */
    public final AppDependencies parentComponent;

    /**
     * Reads holder.activity at each get() rather than once at construction. Nearly every presenter
     * lambda calls it for its first constructor argument.
     */
    public Provider<Context> contextProvider;
    /** The host context under the name the selection dialog reads (= contextProvider). */
    public Provider<Context> imageLoader;
    /**
     * These six providers only forward to the matching appComponent getter on each call. They
     * exist so factory classes that take Provider arguments can be handed the app-level services.
     */
    public Provider<AppConfig> appConfigProvider;
    public Provider<NetworkService> apiService2Provider;
    public Provider<LocalService> localServiceProvider;
    public Provider<RemoteConfigManager> remoteConfigManagerProvider;
    public Provider<RealtimeSocketManager> realtimeSocketManagerProvider;
    public Provider<SessionManager> sessionManagerProvider;
    /**
     * Creates a new repository on every call. Many lambdas below construct their own
     * AccountDataRepository inline instead of using this field, so those copies are distinct
     * objects and none of them goes through monitored.
     */
    public Provider<AccountDataRepository> accountDataRepositoryProvider;
    public Provider<AccountDetailAdapter> accountDetailAdapterProvider;
    public Provider<AccountListAdapter> accountListAdapterProvider;
    public Provider<AccountPresenter> accountPresenterProvider;
    public Provider<AccountProfilePresenter> accountProfilePresenterProvider;
    /**
     * Yields the same activity object that contextProvider returns, typed as Activity. It still
     * passes through monitored like every other provider.
     */
    public Provider<Activity> activityProvider;
    public Provider<AccountHistoryAdapter> adapterProvider;
    public Provider<FilePagePresenter> addBankPresenterProvider;
    public Provider<AddressListAdapter> addressListAdapterProvider;
    public Provider<AnalyticsTracker> analyticsProvider;
    public Provider<ApplicationSettingPresenter> applicationSettingPresenterProvider;
    public Provider<AssetPresenter> assetPresenterProvider;
    public Provider<CurrencyPairPresenter> assetsViewProvider;
    public Provider<Au10tixPresenter> au10tixPresenterProvider;
    public Provider<BalanceState> balanceStateProvider;
    public Provider<BalancesFragmentPresenter> balancesFragmentPresenterProvider;
    public Provider<BankListAdapter> bankListAdapterProvider;
    public Provider<BiometricSetupPresenter> biometricSetupPresenterProvider;
    public Provider<BuyOrderAdapter> buyOrderAdapterProvider;
    public Provider<ChangePasswordPresenter> changePasswordPresenterProvider;
    public Provider<DashboardChartPresenter> chartPresenter;
    public Provider<ConfirmPresenter> confirmPresenterProvider;
    public Provider<ConfirmationPresenter> confirmationPresenterProvider;
    public Provider<CountryAdapter> countryAdapterProvider;
    public Provider<CryptoAddressPresenter> cryptoAddressPresenterProvider;
    public Provider<DashboardPositionPresenter> dashboardPositionPresenterProvider;
    public Provider<MarketDashboardPresenter> dashboardPresenterProvider;
    public Provider<NetworkLocalInteractor> dataManagerProvider;
    public Provider<DataRepository> dataRepositoryProvider;
    public Provider<ProgressPresenter> depositFiatDetailPresenterProvider;
    public Provider<DeveloperOptionPresenter> developerOptionPresenterProvider;
    public Provider<EarnDashboardAdapter> earnDashboardAdapterProvider;
    public Provider<EarnTimerPresenter> earnTimerPresenterProvider;
    public Provider<EditBankPresenter> editBankPresenterProvider;
    public Provider<EditOptionAdapter> editOptionAdapterProvider;
    public Provider<TransactionRequestDetailPresenter> transactionRequestDetailPresenterProvider;
    /**
     * Every get() builds a new ExchangeRateService. The funding, market detail, market filter,
     * watch list and balances screens call this provider, so each of them gets its own service
     * instead of a shared one.
     */
    public Provider<ExchangeRateService> exchangeRateServiceProvider;
    public Provider<ForgotPasswordPresenter> forgotPasswordPresenterProvider;
    public Provider<FundingPresenter> fundingPresenterProvider;
    public Provider<PositionListPresenter> historyPositionPresenterProvider;
    public Provider<HomeInteractor> homeInteractorProvider;
    public Provider<InAppMessagePresenter> inAppMessagePresenterProvider;
    public Provider<LadderPresenter> ladderPresenterProvider;
    public Provider<LoginPresenter> loginPresenterProvider;
    public Provider<MainMenuPresenter> mainMenuPresenterProvider;
    public Provider<ManageAddressPresenter> manageAddressPresenterProvider;
    public Provider<ManageBankPresenter> manageBankPresenterProvider;
    public Provider<MarginSettingsPresenter> marginSettingsPresenterProvider;
    public Provider<MarketCountdownPresenter> marketCountdownPresenterProvider;
    public Provider<MarketDetailPresenter> marketDetailPresenterProvider;
    public Provider<MarketFilterPresenter> marketFilterPresenterProvider;
    public Provider<OrderHostPresenter> orderDetailPresenterProvider;
    public Provider<OrderEntryPresenter> orderEntryPresenterProvider;
    public Provider<OrderListAdapter> orderListAdapterProvider;
    public Provider<OrderPreviewPresenter> orderPreviewPresenterProvider;
    public Provider<OrdersInteractor> ordersInteractorProvider;
    public Provider<OrdersPresenter> ordersPresenterProvider;
    public Provider<PermissionHelper> permissionHelperProvider;
    public Provider<PermissionListAdapter> permissionListAdapterProvider;
    public Provider<PositionClosePresenter> positionClosePresenterProvider;
    public Provider<PerpetualPositionPresenter> positionDetailPresenterProvider;
    public Provider<PositionEditPresenter> positionEditPresenterProvider;
    public Provider<PositionsAdapter> positionsAdapterProvider;
    public Provider<PositionManagerPresenter> positionsPresenterProvider;
    public Provider<PositionsHomePresenter> positionsHomePresenterProvider;
    public Provider<MainPresenter> presenterProvider;
    public Provider<PrivacyPolicyController> privacyPolicyPresenterProvider;
    public Provider<UserProfilePresenter> profilePresenterProvider;
    public Provider<DepositFiatPresenter> provDepositFiatPresenter;
    public Provider<ReferralSettingPresenter> referralSettingPresenterProvider;
    public Provider<ResetPasswordPresenter> resetPasswordPresenterProvider;
    public Provider<SelectAccountAdapter> selectAccountAdapterProvider;
    public Provider<SelectAccountPresenter> selectAccountPresenterProvider;
    public Provider<AccountPickerPresenter> accountPickerPresenterProvider;
    public Provider<SelectAddressAdapter> selectAddressAdapterProvider;
    public Provider<SelectBankContract> selectBankAdapterProvider;
    public Provider<SellOrderAdapter> sellOrderAdapterProvider;
    public Provider<SetPasscodePresenter> setPasscodePresenterProvider;
    public Provider<SettingPresenter> settingPresenterProvider;
    public Provider<SettingsAdapter> settingsAdapterProvider;
    public Provider<SignIn2FaPresenter> signIn2FaPresenterProvider;
    public Provider<SignUpEmailConfirmPresenter> signUpEmailConfirmPresenterProvider;
    public Provider<SignUpPresenter> signUpPresenterProvider;
    public Provider<StartPresenter> startPresenterProvider;
    public Provider<StopLossTakeProfitPresenter> stopLossTakeProfitPresenterProvider;
    /**
     * This field and themeHolderProvider build the same kind of object from the same inputs. Each
     * call to either one returns a separate Analytics2.
     */
    public Provider<Analytics2> themeContextProvider;
    public Provider<Analytics2> themeHolderProvider;
    public Provider<ThemesViewState> themesPresenterProvider;
    public Provider<TokenPresenter> tokenPresenterProvider;
    public Provider<TradeOrderPresenter> tradeOrderPresenterProvider;
    public Provider<TrailingStopOrderPresenter> trailingStopPresenterProvider;
    public Provider<TransactionHistoryPresenter> transactionHistoryPresenterProvider;
    public Provider<TickerPresenter> watchListPresenterProvider;
    public Provider<WithdrawAddressPresenter> withdrawAddressPresenterProvider;
    public Provider<CryptoWithdrawPresenter> withdrawCryptoPresenterProvider;
    public Provider<WithdrawFiatPresenter> withdrawFiatPresenterProvider;
    public Provider<WithdrawPresenter> withdrawPresenterProvider;

    /**
     * Lambdas read the other provider fields when they run, not when they are assigned. A lambda
     * may therefore name a field assigned later in this constructor, for example
     * exchangeRateServiceProvider, as long as no get() is called before the constructor returns.
     */
    public DaggerFragmentComponent(ActivityHolder holder, AppDependencies appComponent) {
        this.holder = holder;
        this.appComponent = appComponent;
        this.parentComponent = appComponent;
        this.contextProvider = () -> holder.activity;
        // This copies the reference immediately rather than reading it later, so this line must
        // stay after the contextProvider assignment. Otherwise imageLoader would stay null.
        this.imageLoader = contextProvider;
        this.appConfigProvider = appComponent::getAppConfig;
        this.apiService2Provider = appComponent::getApiService2;
        this.localServiceProvider = appComponent::getLocalService;
        this.remoteConfigManagerProvider = appComponent::getRemoteConfigManager;
        this.realtimeSocketManagerProvider = appComponent::getRealtimeSocketManager;
        this.sessionManagerProvider = appComponent::getSessionManager;
        // This uses the three-argument AccountDataRepository constructor. The funding and position
        // edit lambdas call four-argument forms that add an exchange rate service or the realtime
        // socket manager.
        this.accountDataRepositoryProvider = () -> monitored(new AccountDataRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()));
        // A new ContextBoundFactory is made on each call and asked once for its product. The cast
        // is checked at runtime, so a result of another type throws ClassCastException here.
        this.accountDetailAdapterProvider = () -> monitored(((AccountDetailAdapter) new ContextBoundFactory(contextProvider).get()));
        this.accountListAdapterProvider = () -> monitored(new AccountListAdapter(contextProvider.get()));
        this.accountPresenterProvider = () -> monitored(new AccountPresenter(contextProvider.get(), new AccountModel(appComponent.getApiService2())));
        // Only the outer AccountProfilePresenter passes through monitored. The UserInfoPresenter
        // and ServicePresenter built inside it are not, and the same holds for the inner objects
        // in every other lambda.
        this.accountProfilePresenterProvider = () -> monitored(new AccountProfilePresenter(contextProvider.get(), new UserInfoPresenter(new ServicePresenter(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()))));
        this.activityProvider = () -> monitored(holder.activity);
        this.adapterProvider = () -> monitored(new AccountHistoryAdapter(contextProvider.get()));
        // The PermissionHelper here is built straight from holder.activity, not from
        // permissionHelperProvider, so it does not pass through monitored.
        this.addBankPresenterProvider = () -> monitored(new FilePagePresenter(contextProvider.get(), new AddBankModel(new BankRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())), new PermissionHelper(holder.activity)));
        this.addressListAdapterProvider = () -> monitored(new AddressListAdapter());
        this.analyticsProvider = () -> monitored(AnalyticsTracker.getInstance(contextProvider.get()));
        this.applicationSettingPresenterProvider = () -> monitored(new ApplicationSettingPresenter(contextProvider.get(), new HapticPresenter(appComponent.getLocalService())));
        // This nests providers two levels deep. DisableTfaInteractorProvider is given a lambda
        // that makes a new NetworkInteractorFactory over apiService2Provider and calls get() on
        // it. The whole chain is rebuilt on each call.
        this.assetPresenterProvider = () -> monitored(new AssetPresenter(contextProvider.get(), ((DisableTfaInteractor) new DisableTfaInteractorProvider(() -> ((NetworkInteractor) new NetworkInteractorFactory(apiService2Provider).get())).get())));
        // Unlike exchangeRateServiceProvider, this builds its ExchangeRateService inline from the
        // same four providers and a CurrencyUtils.Builder lambda. That service does not pass
        // through monitored.
        this.assetsViewProvider = () -> monitored(new CurrencyPairPresenter(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager(), ((ExchangeRateService) new ExchangeRateServiceFactory(remoteConfigManagerProvider, localServiceProvider, apiService2Provider, realtimeSocketManagerProvider, () -> new CurrencyUtils.Builder()).get())));
        this.au10tixPresenterProvider = () -> monitored(new Au10tixPresenter());
        // The WalletRepository takes both network services and a private AccountDataRepository
        // built on the spot, so the balance state never shares a repository with other screens.
        this.balanceStateProvider = () -> monitored(new BalanceState(contextProvider.get(), new WalletInteractor(new WalletRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getApiService(), new AccountDataRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()), appComponent.getRemoteConfigManager()))));
        // The helper is used because the repository needs a field set after construction and is
        // shared between two objects. The helper's result is then passed to monitored like any
        // other.
        this.balancesFragmentPresenterProvider = () -> monitored(balancesFragmentPresenter(new BalancesRepository(appComponent.getApiService(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())));
        this.bankListAdapterProvider = () -> monitored(new BankListAdapter(holder.activity));
        this.biometricSetupPresenterProvider = () -> monitored(new BiometricSetupPresenter(contextProvider.get(), new BiometricSetupInteractor(new BiometricSetupRepository(appComponent.getLocalService()))));
        this.buyOrderAdapterProvider = () -> monitored(new BuyOrderAdapter());
        this.changePasswordPresenterProvider = () -> monitored(new ChangePasswordPresenter(contextProvider.get()));
        // This is the one place the dashboard chart gets the app-level ChartRepository, passed
        // into a new OrderRepository together with the realtime socket manager.
        this.chartPresenter = () -> monitored(new DashboardChartPresenter(contextProvider.get(), new OrderPresenter(new OrderRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager(), appComponent.getRealtimeSocketManager(), appComponent.getChartRepository()))));
        this.confirmPresenterProvider = () -> monitored(new ConfirmPresenter(contextProvider.get(), new ContentPresenter(((SessionPresenter) new ServiceFactory(apiService2Provider, localServiceProvider, remoteConfigManagerProvider).get()))));
        this.confirmationPresenterProvider = () -> monitored(new ConfirmationPresenter(contextProvider.get(), new SummaryPresenter(new SummaryModel(appComponent.getLocalService()))));
        this.countryAdapterProvider = () -> monitored(new CountryAdapter());
        // This shows a pattern repeated by several lambdas below. A new factory is given
        // contextProvider, a lambda that makes the data object, and appConfigProvider, and get()
        // is called once on it. The cast then assumes the type of the screen object.
        this.cryptoAddressPresenterProvider = () -> monitored(((CryptoAddressPresenter) new SettingsPresenterFactory(contextProvider, () -> new TransactionDataAdapter(new NetworkRepository(appComponent.getApiService2())), appConfigProvider).get()));
        // The chain is three factories deep: QuadFactory makes the positions data, ProviderFactory
        // wraps it, and DashboardPositionPresenterFactory makes the presenter. All three are new
        // on each call.
        this.dashboardPositionPresenterProvider = () -> monitored(((DashboardPositionPresenter) new DashboardPositionPresenterFactory(contextProvider, () -> ((PositionPresenter) new ProviderFactory(() -> ((PositionsDataHolder) new QuadFactory(apiService2Provider, localServiceProvider, remoteConfigManagerProvider, realtimeSocketManagerProvider).get())).get()), appConfigProvider).get()));
        this.dashboardPresenterProvider = () -> monitored(((MarketDashboardPresenter) new PresenterFactory11(contextProvider, () -> new DashboardPresenter(new DashboardRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())), appConfigProvider).get()));
        this.dataManagerProvider = () -> monitored(new NetworkLocalInteractor(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()));
        this.dataRepositoryProvider = () -> monitored(new DataRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()));
        this.depositFiatDetailPresenterProvider = () -> monitored(new ProgressPresenter(contextProvider.get(), new DepositFiatDetailInteractor(new DepositFiatDetailRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()))));
        this.developerOptionPresenterProvider = () -> monitored(new DeveloperOptionPresenter(contextProvider.get(), new DeveloperOptionInteractor(new DeveloperOptionRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()))));
        this.earnDashboardAdapterProvider = () -> monitored(new EarnDashboardAdapter());
        this.earnTimerPresenterProvider = () -> monitored(((EarnTimerPresenter) new EarnTimerPresenterFactory(contextProvider, () -> new PlaceholderAdapter(), appConfigProvider).get()));
        this.editBankPresenterProvider = () -> monitored(new EditBankPresenter(contextProvider.get(), new ModelPresenter(new EditBankRepository(appComponent.getApiService2(), appComponent.getLocalService())), new PermissionHelper(holder.activity)));
        this.editOptionAdapterProvider = () -> monitored(new EditOptionAdapter());
        this.transactionRequestDetailPresenterProvider = () -> monitored(new TransactionRequestDetailPresenter(contextProvider.get(), new DataManagedPresenter(new NetworkServiceInteractor(appComponent.getApiService2()))));
        this.exchangeRateServiceProvider = () -> monitored(((ExchangeRateService) new ExchangeRateServiceFactory(remoteConfigManagerProvider, localServiceProvider, apiService2Provider, realtimeSocketManagerProvider, () -> new CurrencyUtils.Builder()).get()));
        this.forgotPasswordPresenterProvider = () -> monitored(new ForgotPasswordPresenter(contextProvider.get(), new ForgotPasswordModel(new ForgotPasswordRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()))));
        // The exchange rate service here comes from exchangeRateServiceProvider, so unlike the
        // inner repositories it does pass through monitored. PusherService wraps the app's
        // realtime socket manager.
        this.fundingPresenterProvider = () -> monitored(new FundingPresenter(contextProvider.get(), new AccountDetailInteractor(new WalletRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getApiService(), new AccountDataRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager(), exchangeRateServiceProvider.get()), appComponent.getRemoteConfigManager()), new PusherService(appComponent.getRealtimeSocketManager()))));
        this.historyPositionPresenterProvider = () -> monitored(new PositionListPresenter(new TextPresenter(new PositionListRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())), contextProvider.get()));
        this.homeInteractorProvider = () -> monitored(((HomeInteractor) new HomeInteractorFactory(() -> new SettingsViewModel(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())).get()));
        this.inAppMessagePresenterProvider = () -> monitored(new InAppMessagePresenter(contextProvider.get(), new InAppMessageInteractor(new InAppMessageRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()))));
        this.ladderPresenterProvider = () -> monitored(new LadderPresenter(contextProvider.get(), new LadderInteractor(new PriceLadderCalculator(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager(), appComponent.getRealtimeSocketManager())), new CurrencyUtils.Builder()));
        // The login and two-factor sign-in lambdas build matching but separate LoginInteractor and
        // LoginState chains. Both pass the app-level SessionManager so the presenter can reach it.
        this.loginPresenterProvider = () -> monitored(new LoginPresenter(contextProvider.get(), new LoginInteractor(new LoginState(appComponent.getApiService2(), appComponent.getRealtimeSocketManager())), appComponent.getSessionManager()));
        this.mainMenuPresenterProvider = () -> monitored(new MainMenuPresenter(contextProvider.get(), new MainMenuInteractor(new MainMenuRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()))));
        this.manageAddressPresenterProvider = () -> monitored(new ManageAddressPresenter(contextProvider.get(), new ManageAddressInteractor(new AccountDataRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()))));
        this.manageBankPresenterProvider = () -> monitored(new ManageBankPresenter(contextProvider.get(), new ManageBankInteractor(new BankRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()))));
        this.marginSettingsPresenterProvider = () -> monitored(marginSettingsPresenter());
        this.marketCountdownPresenterProvider = () -> monitored(((MarketCountdownPresenter) new MarketCountdownPresenterProvider(contextProvider, () -> new MarketCountdownInteractor(new FundingRateDataManager(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())), appConfigProvider).get()));
        this.marketDetailPresenterProvider = () -> monitored(new MarketDetailPresenter(contextProvider.get(), new MarketDetailPresenter.Interactor(new MarketDataManager(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager(), appComponent.getRealtimeSocketManager(), exchangeRateServiceProvider.get()))));
        this.marketFilterPresenterProvider = () -> monitored(new MarketFilterPresenter(contextProvider.get(), new MarketInteractor(new MarketDataManager(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager(), appComponent.getRealtimeSocketManager(), exchangeRateServiceProvider.get()))));
        this.orderDetailPresenterProvider = () -> monitored(((OrderHostPresenter) new OrderHostPresenterFactory(contextProvider, () -> new OrderPresenterHost(new ComponentViewModel(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())), appConfigProvider).get()));
        this.orderEntryPresenterProvider = () -> monitored(new OrderEntryPresenter(contextProvider.get(), appComponent.getLocalService()));
        this.orderListAdapterProvider = () -> monitored(new OrderListAdapter(holder.activity));
        this.orderPreviewPresenterProvider = () -> monitored(new OrderPreviewPresenter(contextProvider.get(), new ListPresenterHost(new OrderPreviewRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())), new OrderSubmitPresenter(new OrderSubmitView(appComponent.getApiService2()))));
        this.ordersInteractorProvider = () -> monitored(new OrdersInteractor(new AccountRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager(), appComponent.getRealtimeSocketManager()), appComponent.getSessionManager()));
        // AccountOrdersPresenterFactory gets sessionManagerProvider, which forwards to
        // appComponent.getSessionManager each time the factory reads it.
        this.ordersPresenterProvider = () -> monitored(new OrdersPresenter(contextProvider.get(), ((AccountOrdersPresenter) new AccountOrdersPresenterFactory(() -> new OrderApiProvider(appComponent.getRealtimeSocketManager(), appComponent.getApiService2()), sessionManagerProvider).get())));
        this.permissionHelperProvider = () -> monitored(new PermissionHelper(holder.activity));
        this.permissionListAdapterProvider = () -> monitored(new PermissionListAdapter(holder.activity));
        this.positionClosePresenterProvider = () -> monitored(((PositionClosePresenter) new BasePresenterFactoryAlt(contextProvider, () -> new OrderRepositoryImpl(new OrderRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager(), appComponent.getChartRepository())), appConfigProvider).get()));
        this.positionDetailPresenterProvider = () -> monitored(new PerpetualPositionPresenter(contextProvider.get(), new PerpetualPositionInteractor(new PerpetualPositionRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager(), appComponent.getRealtimeSocketManager()))));
        this.positionEditPresenterProvider = () -> monitored(new PositionEditPresenter(contextProvider.get(), new PositionEditModel(new AccountDataRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager(), appComponent.getRealtimeSocketManager()), appComponent.getApiService2())));
        // This reads holder.activity through its own lambda rather than through contextProvider,
        // but the result is the same activity.
        this.positionsAdapterProvider = () -> monitored(((PositionsAdapter) new ActivityPresenterProvider(() -> holder.activity).get()));
        // The session manager is passed as a method reference, so PositionsHomeInteractorFactory
        // fetches it from appComponent only when it calls that provider.
        this.positionsHomePresenterProvider = () -> monitored(new PositionsHomePresenter(contextProvider.get(), (PositionsHomeInteractor) new PositionsHomeInteractorFactory(() -> new RealtimeBalanceService(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager(), appComponent.getRealtimeSocketManager()), appComponent::getSessionManager).get()));
        this.positionsPresenterProvider = () -> monitored(((PositionManagerPresenter) new AccountPresenterFactory(contextProvider, () -> new AccountInformationPresenterProvider(() -> new AccountInformationRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager(), appComponent.getRealtimeSocketManager())).get(), appConfigProvider).get()));
        // The session field is read when this lambda runs, not when the component is built. In
        // DaggerAppDependencies that field is assigned only by injectSessionManager, so this
        // presenter sees the session that call set.
        this.presenterProvider = () -> monitored(new MainPresenter(contextProvider.get(), new MainInteractor(appComponent.getSessionManager().session)));
        this.privacyPolicyPresenterProvider = () -> monitored(((PrivacyPolicyController) new BasePresenterFactory(contextProvider, () -> new PositionRepositoryImpl(new PolicyApiProvider(appComponent.getApiService2())), appConfigProvider).get()));
        this.profilePresenterProvider = () -> monitored(new UserProfilePresenter(contextProvider.get(), new UserProfileInteractor(new AccountDataRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()))));
        this.provDepositFiatPresenter = () -> monitored(new DepositFiatPresenter(contextProvider.get(), new DepositFiatInteractor(new DataSourceAdapter(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()))));
        // The referral screen builds its ExchangeRateService inline, as the currency pair lambda
        // does, so it is neither shared with nor produced by exchangeRateServiceProvider.
        this.referralSettingPresenterProvider = () -> monitored(new ReferralSettingPresenter(contextProvider.get(), new ReferralSettingInteractor(new CommissionDataService(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager(), ((ExchangeRateService) new ExchangeRateServiceFactory(remoteConfigManagerProvider, localServiceProvider, apiService2Provider, realtimeSocketManagerProvider, () -> new CurrencyUtils.Builder()).get())))));
        this.resetPasswordPresenterProvider = () -> monitored(new ResetPasswordPresenter(contextProvider.get(), new ScreenPresenter(new ResetPasswordRepository(appComponent.getApiService2())), new PasswordValidator()));
        this.selectAccountAdapterProvider = () -> monitored(new SelectAccountAdapter());
        this.selectAccountPresenterProvider = () -> monitored(new SelectAccountPresenter(contextProvider.get(), new AccountSearchPresenter(new SelectAccountRepository(appComponent.getApiService2(), appComponent.getApiService(), new AccountDataRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())))));
        this.accountPickerPresenterProvider = () -> monitored((AccountPickerPresenter) new ExchangePresenterFactory2(contextProvider, () -> new QuickExchangeInteractor(new QuickExchangeRepository(appComponent.getApiService2(), appComponent.getApiService(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())), appConfigProvider).get());
        this.selectAddressAdapterProvider = () -> monitored(new SelectAddressAdapter());
        this.selectBankAdapterProvider = () -> monitored(((SelectBankContract) new ContextProviderFactory(contextProvider).get()));
        this.sellOrderAdapterProvider = () -> monitored(new SellOrderAdapter());
        this.setPasscodePresenterProvider = () -> monitored(new SetPasscodePresenter(contextProvider.get(), new SetPasscodeInteractor(new PasscodeSettings(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()))));
        this.settingPresenterProvider = () -> monitored(new SettingPresenter(contextProvider.get()));
        this.settingsAdapterProvider = () -> monitored(new SettingsAdapter());
        this.signIn2FaPresenterProvider = () -> monitored(new SignIn2FaPresenter(contextProvider.get(), new LoginInteractor(new LoginState(appComponent.getApiService2(), appComponent.getRealtimeSocketManager())), appComponent.getSessionManager()));
        this.signUpEmailConfirmPresenterProvider = () -> monitored(new SignUpEmailConfirmPresenter(contextProvider.get(), new ResendEmailPresenter(new EmailConfirmService(appComponent.getApiService2()))));
        this.signUpPresenterProvider = () -> monitored(new SignUpPresenter(contextProvider.get(), new SignUpInteractor(new SignUpState(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())), new PasswordValidator()));
        this.startPresenterProvider = () -> monitored(new StartPresenter(contextProvider.get(), new StartInteractor(new StartDataManager(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()))));
        this.stopLossTakeProfitPresenterProvider = () -> monitored(new StopLossTakeProfitPresenter(contextProvider.get(), new StopLossTakeProfitInteractor(new DualServiceSource(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRealtimeSocketManager()), new CurrencyUtils.Builder())));
        this.themeContextProvider = () -> monitored(new Analytics2(contextProvider.get(), appComponent.getRemoteConfigManager()));
        this.themeHolderProvider = () -> monitored(new Analytics2(contextProvider.get(), appComponent.getRemoteConfigManager()));
        this.themesPresenterProvider = () -> monitored(new ThemesViewState(contextProvider.get(), new ThemesInteractor(new ThemesModel(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()))));
        // contextProvider.get() is called twice here, once for the presenter and once for
        // ClipboardHelper. Both calls return the holder's current activity.
        this.tokenPresenterProvider = () -> monitored(new TokenPresenter(contextProvider.get(), new Enable2FAInteractor(new DualArgBase(appComponent.getApiService2(), appComponent.getLocalService())), new ClipboardHelper(contextProvider.get()), appComponent.getSessionManager()));
        this.tradeOrderPresenterProvider = () -> monitored(new TradeOrderPresenter(contextProvider.get(), new PriceDistancePresenter(new FeeHelper(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager(), appComponent.getRealtimeSocketManager()), new CurrencyUtils.Builder())));
        // This is one of the few factories given no context. It receives one lambda that makes a
        // FeeHelper over four app services and another that makes a CurrencyUtils.Builder.
        this.trailingStopPresenterProvider = () -> monitored(((TrailingStopOrderPresenter) new SessionPresenterFactory(() -> new FeeHelper(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager(), appComponent.getRealtimeSocketManager()), () -> new CurrencyUtils.Builder()).get()));
        this.transactionHistoryPresenterProvider = () -> monitored(((TransactionHistoryPresenter) new TransactionHistoryPresenterProvider(contextProvider, () -> new AccountHistoryInteractor(new WalletPresenterImpl(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())), appConfigProvider).get()));
        this.watchListPresenterProvider = () -> monitored(new TickerPresenter(contextProvider.get(), new ItemRemovalPresenter(new WatchListRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager(), appComponent.getRealtimeSocketManager(), exchangeRateServiceProvider.get(), appComponent.getChartRepository()))));
        this.withdrawAddressPresenterProvider = () -> monitored(new WithdrawAddressPresenter(contextProvider.get(), new DepositCryptoInteractor(new DepositCryptoRepository(appComponent.getApiService2(), appComponent.getRemoteConfigManager(), new AccountDataRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())))));
        // WalletPresenterFactory is handed the three provider fields themselves, not their values.
        // The cast assumes it returns a WithdrawCryptoRepository.
        this.withdrawCryptoPresenterProvider = () -> monitored(new CryptoWithdrawPresenter(contextProvider.get(), new SearchPresenter(((WithdrawCryptoRepository) new WalletPresenterFactory(apiService2Provider, localServiceProvider, remoteConfigManagerProvider).get()))));
        this.withdrawFiatPresenterProvider = () -> monitored(new WithdrawFiatPresenter(contextProvider.get(), new WithdrawFiatInteractor(new WithdrawRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()))));
        this.withdrawPresenterProvider = () -> monitored(new WithdrawPresenter(contextProvider.get(), new DepositPresenter(new CryptoCurrencyRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager()))));
    }

    /**
     * Presenters follow the connectivity state while a view is attached.
     */
    private <T> T monitored(T instance) {
        // Adapters, repositories, the activity and every other result that is not a BasePresenter
        // come back unchanged. Each presenter result gets the AppConfig from appComponent, which
        // in DaggerAppDependencies is also the object set as the application's
        // connectivityMonitor.
        if (instance instanceof BasePresenter) {
            ((BasePresenter) instance).sessionMonitor = appComponent.getAppConfig();
        }
        return instance;
    }

    /**
     * The repository passed in is given a BalanceCalculator before anything reads it, and that
     * same repository goes to both the interactor and the presenter. Both therefore work on one
     * BalancesRepository.
     */
    private BalancesFragmentPresenter balancesFragmentPresenter(BalancesRepository repository) {
        // The calculator's ExchangeRateService comes from exchangeRateServiceProvider, so it
        // passes through monitored and is new on every balances screen.
        repository.calculator = new BalanceCalculator(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager(), appComponent.getRealtimeSocketManager(), exchangeRateServiceProvider.get());
        BalancesInteractor interactor = new BalancesInteractor(repository);
        // The BalancesUseCase is assigned after the interactor is constructed, and before the
        // presenter gets the interactor.
        interactor.interactor = new BalancesUseCase(appComponent.getApiService2());
        return new BalancesFragmentPresenter(contextProvider.get(), interactor, repository);
    }

    private MarginSettingsPresenter marginSettingsPresenter() {
        // The Analytics2 here is built directly, not taken from themeContextProvider, so it does
        // not pass through monitored. The presenter itself is passed to monitored by the calling
        // lambda.
        MarginSettingsPresenter presenter = new MarginSettingsPresenter(contextProvider.get(),
                new MarginSettingsInteractor(new MarginSettingsRepository(appComponent.getApiService2(), appComponent.getLocalService(), appComponent.getRemoteConfigManager())),
                new Analytics2(contextProvider.get(), appComponent.getRemoteConfigManager()));
        return presenter;
    }

    /**
     * The caller assigns both public Builder fields and then calls build(). Each call returns a
     * new Builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public ActivityHolder holder;
        public AppDependencies appComponent;

        /**
         * Each check fails fast with IllegalStateException naming the missing type. No other
         * validation is done, so an unset activity inside a set holder only shows up when a
         * provider reads it.
         */
        public DaggerFragmentComponent build() {
            if (holder == null) {
                throw new IllegalStateException(ActivityHolder.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppDependencies.class.getCanonicalName() + " must be set");
            }
            // Both checks have passed at this point, so the component never holds a null holder or
            // app component.
            return new DaggerFragmentComponent(holder, appComponent);
        }
    }
}
