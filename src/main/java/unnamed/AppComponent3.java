package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import mobi.gartator.TradingApplication;
import mobi.gartator.data.remote.api.ApiChartService;
import mobi.gartator.data.remote.api.ApiService;
import mobi.gartator.helpers.googlecloudmessaging.RegistrationIntentService;

import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class AppComponent3 implements AppDependencies {
    public Provider2<ApiChartService> apiChartServiceProvider;
    public Provider2<ApiService> apiServiceProvider;
    public Provider2<CacheControlInterceptor> cacheControlInterceptorProvider;
    public Provider2<LocalService> localServiceProvider;
    public Provider2<Context> contextProvider;
    public Provider2<RateLimitInterceptor> rateLimitInterceptorProvider;
    public Provider2<ConnectionPool> socketSettingsProvider;
    public Provider2<CertificatePinner> certificatePinnerProvider;
    public Provider2<EncryptedPreferences> httpClientProvider;
    public Provider2<GsonStore> gsonStoreProvider;
    public Provider2<Gson> gsonProvider;
    public Provider2<HttpLoggingInterceptor> loggingInterceptorProvider;
    public Provider2<RealtimeSocketManager> realtimeSocketManagerProvider;
    public Provider2<KeyStoreEncryptor> keyStoreEncryptorProvider;
    public Provider2<AppConfig> appConfigProvider;
    public Provider2<SessionManager> sessionManagerProvider;
    public Provider2<SessionState> sessionStateProvider;
    public Provider2<RemoteConfigManager> remoteConfigManagerProvider;
    public Provider2<ApiService2> apiService2Provider;
    public Provider2<EncryptedPreferences> secondHttpClientProvider;
    public Provider2<OkHttpClient> serviceDependenciesProvider;
    public Provider2<ActivationPresenter> activationPresenterProvider;
    public Provider2<Retrofit.Builder> retrofitBuilderProvider;
    public Provider2<Retrofit> retrofitProvider;
    public Provider2<SkippableErrorInterceptor> skippableErrorInterceptorProvider;
    public Provider2<SharedPreferences> primaryPreferencesProvider;
    public Provider2<SharedPreferences> secondaryPreferencesProvider;
    public Provider2<Retrofit> chartRetrofitProvider;
    public Provider2<SharedPreferences> quaternaryPreferencesProvider;
    public Provider2<ChartRepository> chartRepositoryProvider;
    public Provider2<Cache> clientSettingsProvider;
    public Provider2<SharedPreferences> tertiaryPreferencesProvider;
    public Provider2<ValueEncoder> valueEncoderProvider;

    /**
     * Network-side providers are built from networkModule and storage-side ones from moduleParam.
     * Each provider is passed the fields assigned before it, so the statements must stay in
     * dependency order. A field read before its assignment is still null, and that null is
     * captured in the factory.
     */
    public AppComponent3(Module networkModule, ModuleParam moduleParam, AppComponentBuilder appComponentBuilder) {
        Provider2 contextFactory = new ContextProvider(networkModule);
        // reads s20's static state before the first provider is wrapped
        Object uninitialized = s20.c;
        // A factory that is already an s20 is used as is, so no provider is ever wrapped in s20
        // twice. Every later field except certificatePinnerProvider follows this pattern.
        this.contextProvider = !(contextFactory instanceof s20) ? new s20(contextFactory) : contextFactory;
        Provider2 gsonFactory = new GsonProvider(networkModule);
        this.gsonProvider = !(gsonFactory instanceof s20) ? new s20(gsonFactory) : gsonFactory;
        // This is the only provider left unwrapped: each get() goes straight to
        // CertificatePinnerProvider.
        this.certificatePinnerProvider = new CertificatePinnerProvider(networkModule, this.contextProvider);
        Provider2 activationPresenterFactory = new ActivationPresenterProvider(networkModule);
        this.activationPresenterProvider = !(activationPresenterFactory instanceof s20) ? new s20(activationPresenterFactory) : activationPresenterFactory;
        Provider2 clientSettingsFactory = new ClientSettingsProvider(networkModule);
        this.clientSettingsProvider = !(clientSettingsFactory instanceof s20) ? new s20(clientSettingsFactory) : clientSettingsFactory;
        Provider2 cacheControlInterceptorFactory = new CacheControlInterceptorProvider(networkModule);
        this.cacheControlInterceptorProvider = !(cacheControlInterceptorFactory instanceof s20) ? new s20(cacheControlInterceptorFactory) : cacheControlInterceptorFactory;
        Provider2 rateLimitInterceptorFactory = new RateLimitInterceptorProvider(networkModule);
        this.rateLimitInterceptorProvider = !(rateLimitInterceptorFactory instanceof s20) ? new s20(rateLimitInterceptorFactory) : rateLimitInterceptorFactory;
        Provider2 loggingInterceptorFactory = new LoggingInterceptorProvider(networkModule);
        this.loggingInterceptorProvider = !(loggingInterceptorFactory instanceof s20) ? new s20(loggingInterceptorFactory) : loggingInterceptorFactory;
        Provider2 socketSettingsFactory = new SocketSettingsProvider(networkModule);
        this.socketSettingsProvider = !(socketSettingsFactory instanceof s20) ? new s20(socketSettingsFactory) : socketSettingsFactory;
        Provider2 skippableErrorInterceptorFactory = new NewInstanceProvider(networkModule);
        this.skippableErrorInterceptorProvider = !(skippableErrorInterceptorFactory instanceof s20) ? new s20(skippableErrorInterceptorFactory) : skippableErrorInterceptorFactory;
        // This gathers the pinner, the presenter, the client settings and the four interceptors
        // into one dependency, so all of these must be assigned above it.
        Provider2 serviceDependenciesFactory = new ServiceDependenciesProvider(networkModule, this.certificatePinnerProvider, this.activationPresenterProvider, this.clientSettingsProvider, this.cacheControlInterceptorProvider, this.rateLimitInterceptorProvider, this.loggingInterceptorProvider, this.socketSettingsProvider, this.skippableErrorInterceptorProvider);
        this.serviceDependenciesProvider = !(serviceDependenciesFactory instanceof s20) ? new s20(serviceDependenciesFactory) : serviceDependenciesFactory;
        // The chain continues from here: the builder makes retrofitProvider, which makes
        // apiServiceProvider, which makes apiService2Provider. Each step needs the one before it
        // already assigned.
        Provider2 retrofitBuilderFactory = new RetrofitFactory(networkModule, this.contextProvider, this.gsonProvider, this.serviceDependenciesProvider);
        this.retrofitBuilderProvider = !(retrofitBuilderFactory instanceof s20) ? new s20(retrofitBuilderFactory) : retrofitBuilderFactory;
        Provider2 retrofitFactory = new RetrofitProvider(networkModule, this.retrofitBuilderProvider);
        this.retrofitProvider = !(retrofitFactory instanceof s20) ? new s20(retrofitFactory) : retrofitFactory;
        Provider2 apiServiceFactory = new ApiServiceProvider(networkModule, this.retrofitProvider);
        this.apiServiceProvider = !(apiServiceFactory instanceof s20) ? new s20(apiServiceFactory) : apiServiceFactory;
        Provider2 apiService2Factory = new ApiService2Provider(networkModule, this.apiServiceProvider);
        this.apiService2Provider = !(apiService2Factory instanceof s20) ? new s20(apiService2Factory) : apiService2Factory;
        // All SharedPreferences providers come from moduleParam plus the context, and they must
        // exist before the encryptor and the stores that read them.
        Provider2 primaryPreferencesFactory = new PrimaryPreferencesProvider(moduleParam, this.contextProvider);
        this.primaryPreferencesProvider = !(primaryPreferencesFactory instanceof s20) ? new s20(primaryPreferencesFactory) : primaryPreferencesFactory;
        Provider2 secondaryPreferencesFactory = new SharedPreferencesProvider(moduleParam, this.contextProvider);
        this.secondaryPreferencesProvider = !(secondaryPreferencesFactory instanceof s20) ? new s20(secondaryPreferencesFactory) : secondaryPreferencesFactory;
        // The encryptor depends on secondaryPreferencesProvider, and valueEncoderProvider depends
        // on the encryptor, so these three keep this order.
        Provider2 keyStoreEncryptorFactory = new KeyStoreEncryptorProvider(moduleParam, this.contextProvider, this.secondaryPreferencesProvider);
        this.keyStoreEncryptorProvider = !(keyStoreEncryptorFactory instanceof s20) ? new s20(keyStoreEncryptorFactory) : keyStoreEncryptorFactory;
        Provider2 valueEncoderFactory = new ClientProvider(moduleParam, this.contextProvider, this.keyStoreEncryptorProvider);
        this.valueEncoderProvider = !(valueEncoderFactory instanceof s20) ? new s20(valueEncoderFactory) : valueEncoderFactory;
        Provider2 httpClientFactory = new PreferencesStoreFactory(moduleParam, this.primaryPreferencesProvider, this.valueEncoderProvider);
        this.httpClientProvider = !(httpClientFactory instanceof s20) ? new s20(httpClientFactory) : httpClientFactory;
        Provider2 tertiaryPreferencesFactory = new TertiaryPreferencesProvider(moduleParam, this.contextProvider);
        this.tertiaryPreferencesProvider = !(tertiaryPreferencesFactory instanceof s20) ? new s20(tertiaryPreferencesFactory) : tertiaryPreferencesFactory;
        Provider2 quaternaryPreferencesFactory = new AppSettingPreferencesProvider(moduleParam, this.contextProvider);
        this.quaternaryPreferencesProvider = !(quaternaryPreferencesFactory instanceof s20) ? new s20(quaternaryPreferencesFactory) : quaternaryPreferencesFactory;
        // This has the same inputs as httpClientProvider but reads the quaternary preferences
        // instead of the primary ones.
        Provider2 secondHttpClientFactory = new PreferencesStoreFactory(moduleParam, this.quaternaryPreferencesProvider, this.valueEncoderProvider);
        this.secondHttpClientProvider = !(secondHttpClientFactory instanceof s20) ? new s20(secondHttpClientFactory) : secondHttpClientFactory;
        // This needs both stores and the tertiary preferences, so it comes after all of them.
        Provider2 gsonStoreFactory = new GsonStoreProvider(networkModule, this.gsonProvider, this.httpClientProvider, this.tertiaryPreferencesProvider, this.secondHttpClientProvider);
        this.gsonStoreProvider = !(gsonStoreFactory instanceof s20) ? new s20(gsonStoreFactory) : gsonStoreFactory;
        Provider2 localServiceFactory = new ContextGsonProvider(networkModule, this.contextProvider, this.gsonProvider, this.gsonStoreProvider);
        this.localServiceProvider = !(localServiceFactory instanceof s20) ? new s20(localServiceFactory) : localServiceFactory;
        Provider2 remoteConfigManagerFactory = new ModuleProvider(networkModule);
        this.remoteConfigManagerProvider = !(remoteConfigManagerFactory instanceof s20) ? new s20(remoteConfigManagerFactory) : remoteConfigManagerFactory;
        // The chart client gets its own Retrofit from the same context, gson and service
        // dependencies. It does not go through retrofitBuilderProvider.
        Provider2 chartRetrofitFactory = new ChartRetrofitProvider(networkModule, this.contextProvider, this.gsonProvider, this.serviceDependenciesProvider);
        this.chartRetrofitProvider = !(chartRetrofitFactory instanceof s20) ? new s20(chartRetrofitFactory) : chartRetrofitFactory;
        Provider2 apiChartServiceFactory = new ApiChartServiceProvider(networkModule, this.chartRetrofitProvider);
        this.apiChartServiceProvider = !(apiChartServiceFactory instanceof s20) ? new s20(apiChartServiceFactory) : apiChartServiceFactory;
        Provider2 chartRepositoryFactory = new ChartRepositoryProvider(networkModule, this.apiChartServiceProvider);
        this.chartRepositoryProvider = !(chartRepositoryFactory instanceof s20) ? new s20(chartRepositoryFactory) : chartRepositoryFactory;
        Provider2 appConfigFactory = new AppConfigProvider(networkModule);
        this.appConfigProvider = !(appConfigFactory instanceof s20) ? new s20(appConfigFactory) : appConfigFactory;
        Provider2 sessionManagerFactory = new SessionManagerProvider(networkModule);
        this.sessionManagerProvider = !(sessionManagerFactory instanceof s20) ? new s20(sessionManagerFactory) : sessionManagerFactory;
        Provider2 realtimeSocketManagerFactory = new RealtimeSocketManagerProvider(networkModule);
        this.realtimeSocketManagerProvider = !(realtimeSocketManagerFactory instanceof s20) ? new s20(realtimeSocketManagerFactory) : realtimeSocketManagerFactory;
        // This is the only factory without a module argument. It needs the remote config, local
        // service and ApiService2 providers assigned above.
        Provider2 sessionStateFactory = new SessionStateFactory(this.remoteConfigManagerProvider, this.localServiceProvider, this.apiService2Provider);
        this.sessionStateProvider = !(sessionStateFactory instanceof s20) ? new s20(sessionStateFactory) : sessionStateFactory;
    }

    @Override // unnamed.AppDependencies
    public ChartRepository getChartRepository() {
        return this.chartRepositoryProvider.get();
    }

    @Override // unnamed.AppDependencies
    public AppConfig getAppConfig() {
        return this.appConfigProvider.get();
    }

    @Override // unnamed.AppDependencies
    public void injectApplication(TradingApplication tradingApplication) {
        tradingApplication.sessionTracker = this.realtimeSocketManagerProvider.get();
        tradingApplication.connectivityMonitor = this.appConfigProvider.get();
        tradingApplication.routerHelper = this.localServiceProvider.get();
    }

    @Override // unnamed.AppDependencies
    public RemoteConfigManager getRemoteConfigManager() {
        return this.remoteConfigManagerProvider.get();
    }

    @Override // unnamed.AppDependencies
    public Context getContext() {
        return this.contextProvider.get();
    }

    @Override // unnamed.AppDependencies
    public ApiService2 getApiService2() {
        return this.apiService2Provider.get();
    }

    @Override // unnamed.AppDependencies
    public void injectRegistrationService(RegistrationIntentService registrationIntentService) {
        // The registration service is given the ApiService2 instance from the same provider that
        // getApiService2 uses.
        registrationIntentService.tokenRepository = this.apiService2Provider.get();
    }

    @Override // unnamed.AppDependencies
    public ApiService getApiService() {
        return this.apiServiceProvider.get();
    }

    @Override // unnamed.AppDependencies
    public LocalService getLocalService() {
        return this.localServiceProvider.get();
    }

    @Override // unnamed.AppDependencies
    public RealtimeSocketManager getRealtimeSocketManager() {
        return this.realtimeSocketManagerProvider.get();
    }

    @Override // unnamed.AppDependencies
    public SessionManager getSessionManager() {
        return this.sessionManagerProvider.get();
    }

    @Override // unnamed.AppDependencies
    public void injectSessionManager(SessionManager sessionManager) {
        // The injected session state is built from remote config, local service and ApiService2.
        sessionManager.session = this.sessionStateProvider.get();
        sessionManager.repository = new AppRepository(this.remoteConfigManagerProvider.get(), this.activationPresenterProvider.get());
    }
}
