/*
 * Builds and holds the application's object graph. The constructor creates one factory per
 * dependency, wraps nearly each in Dagger's DoubleCheck so its value is made on the first get()
 * and then reused, and stores the result in a public field. Factories receive earlier fields, so
 * the graph runs from context and Gson to the OkHttpClient, the Retrofit instances and their API
 * services, then the SharedPreferences and encryption chain feeding the stores, and last the
 * session state. The getters hand out these cached values, and the inject methods copy them into
 * fields of the application, the registration service and a SessionManager.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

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

public final class DaggerAppDependencies implements AppDependencies {
    public Provider<ApiChartService> apiChartServiceProvider;
    public Provider<ApiService> apiServiceProvider;
    public Provider<CacheControlInterceptor> cacheControlInterceptorProvider;
    public Provider<LocalService> localServiceProvider;
    public Provider<Context> contextProvider;
    public Provider<RateLimitInterceptor> rateLimitInterceptorProvider;
    public Provider<ConnectionPool> socketSettingsProvider;
    public Provider<CertificatePinner> certificatePinnerProvider;
    public Provider<EncryptedPreferences> httpClientProvider;
    public Provider<GsonStore> gsonStoreProvider;
    public Provider<Gson> gsonProvider;
    public Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    public Provider<RealtimeSocketManager> realtimeSocketManagerProvider;
    public Provider<KeyStoreEncryptor> keyStoreEncryptorProvider;
    public Provider<AppConfig> appConfigProvider;
    public Provider<SessionManager> sessionManagerProvider;
    public Provider<SessionState> sessionStateProvider;
    public Provider<RemoteConfigManager> remoteConfigManagerProvider;
    public Provider<NetworkService> apiService2Provider;
    public Provider<EncryptedPreferences> secondHttpClientProvider;
    public Provider<OkHttpClient> serviceDependenciesProvider;
    public Provider<ActivationPresenter> activationPresenterProvider;
    public Provider<Retrofit.Builder> retrofitBuilderProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<SkippableErrorInterceptor> skippableErrorInterceptorProvider;
    public Provider<SharedPreferences> primaryPreferencesProvider;
    public Provider<SharedPreferences> secondaryPreferencesProvider;
    public Provider<Retrofit> chartRetrofitProvider;
    public Provider<SharedPreferences> quaternaryPreferencesProvider;
    public Provider<ChartRepository> chartRepositoryProvider;
    public Provider<Cache> clientSettingsProvider;
    public Provider<SharedPreferences> tertiaryPreferencesProvider;
    public Provider<ValueEncoder> valueEncoderProvider;

    /**
     * networkModule feeds the networking, store and session factories, and moduleParam feeds the
     * SharedPreferences and encryption factories. Each factory is handed provider fields rather
     * than resolved values, and DoubleCheck defers calling a factory until the first get().
     */
    public DaggerAppDependencies(Module networkModule, ModuleParam moduleParam, AppComponentBuilder appComponentBuilder) {
        // Order matters throughout. A field is read when it is passed to a factory constructor, so
        // it must be assigned above that line; passing it earlier would hand the factory null.
        Provider contextFactory = new ContextProvider(networkModule);
        // A factory that is already a DoubleCheck is used as is, so no provider is ever wrapped
        // twice. Every later field except certificatePinnerProvider follows this pattern.
        this.contextProvider = DoubleCheck.provider(contextFactory);
        Provider gsonFactory = new GsonProvider(networkModule);
        this.gsonProvider = DoubleCheck.provider(gsonFactory);
        // Because this provider is not wrapped, each get() on it goes straight to
        // CertificatePinnerProvider with no caching at this level. It needs the context provider
        // assigned above.
        this.certificatePinnerProvider = new CertificatePinnerProvider(networkModule, this.contextProvider);
        Provider activationPresenterFactory = new ActivationPresenterProvider(networkModule);
        this.activationPresenterProvider = DoubleCheck.provider(activationPresenterFactory);
        Provider clientSettingsFactory = new ClientSettingsProvider(networkModule);
        this.clientSettingsProvider = DoubleCheck.provider(clientSettingsFactory);
        Provider cacheControlInterceptorFactory = new CacheControlInterceptorProvider(networkModule);
        this.cacheControlInterceptorProvider = DoubleCheck.provider(cacheControlInterceptorFactory);
        Provider rateLimitInterceptorFactory = new RateLimitInterceptorProvider(networkModule);
        this.rateLimitInterceptorProvider = DoubleCheck.provider(rateLimitInterceptorFactory);
        Provider loggingInterceptorFactory = new LoggingInterceptorProvider(networkModule);
        this.loggingInterceptorProvider = DoubleCheck.provider(loggingInterceptorFactory);
        Provider socketSettingsFactory = new SocketSettingsProvider(networkModule);
        this.socketSettingsProvider = DoubleCheck.provider(socketSettingsFactory);
        Provider skippableErrorInterceptorFactory = new NewInstanceProvider(networkModule);
        this.skippableErrorInterceptorProvider = DoubleCheck.provider(skippableErrorInterceptorFactory);
        // The OkHttpClient factory takes eight providers: the certificate pinner, the activation
        // presenter, the Cache, the cache-control, rate-limit and logging interceptors, the
        // ConnectionPool and the skippable-error interceptor. Because the client is cached, the
        // main and chart Retrofit setups below share one OkHttpClient instance.
        Provider serviceDependenciesFactory = new ServiceDependenciesProvider(networkModule, this.certificatePinnerProvider, this.activationPresenterProvider, this.clientSettingsProvider, this.cacheControlInterceptorProvider, this.rateLimitInterceptorProvider, this.loggingInterceptorProvider, this.socketSettingsProvider, this.skippableErrorInterceptorProvider);
        this.serviceDependenciesProvider = DoubleCheck.provider(serviceDependenciesFactory);
        // The Retrofit.Builder is made from context, Gson and the shared client. RetrofitProvider
        // is given the builder provider and yields the Retrofit that ApiServiceProvider takes.
        Provider retrofitBuilderFactory = new RetrofitFactory(networkModule, this.contextProvider, this.gsonProvider, this.serviceDependenciesProvider);
        this.retrofitBuilderProvider = DoubleCheck.provider(retrofitBuilderFactory);
        Provider retrofitFactory = new RetrofitProvider(networkModule, this.retrofitBuilderProvider);
        this.retrofitProvider = DoubleCheck.provider(retrofitFactory);
        Provider apiServiceFactory = new ApiServiceProvider(networkModule, this.retrofitProvider);
        this.apiServiceProvider = DoubleCheck.provider(apiServiceFactory);
        // The NetworkService factory receives only the ApiService provider, so getApiService2 and
        // injectRegistrationService reach one cached NetworkService.
        Provider apiService2Factory = new NetworkServiceProvider(networkModule, this.apiServiceProvider);
        this.apiService2Provider = DoubleCheck.provider(apiService2Factory);
        // The storage chain is built from moduleParam. Primary and secondary SharedPreferences
        // come from the context, the keystore encryptor sits over the secondary ones, and the
        // ValueEncoder sits over that encryptor.
        Provider primaryPreferencesFactory = new PrimaryPreferencesProvider(moduleParam, this.contextProvider);
        this.primaryPreferencesProvider = DoubleCheck.provider(primaryPreferencesFactory);
        Provider secondaryPreferencesFactory = new SharedPreferencesProvider(moduleParam, this.contextProvider);
        this.secondaryPreferencesProvider = DoubleCheck.provider(secondaryPreferencesFactory);
        Provider keyStoreEncryptorFactory = new KeyStoreEncryptorProvider(moduleParam, this.contextProvider, this.secondaryPreferencesProvider);
        this.keyStoreEncryptorProvider = DoubleCheck.provider(keyStoreEncryptorFactory);
        Provider valueEncoderFactory = new ClientProvider(moduleParam, this.contextProvider, this.keyStoreEncryptorProvider);
        this.valueEncoderProvider = DoubleCheck.provider(valueEncoderFactory);
        // PreferencesStoreFactory is used twice with the same ValueEncoder: here over the primary
        // SharedPreferences, and below over the quaternary ones for secondHttpClientProvider. This
        // gives two separate cached EncryptedPreferences.
        Provider httpClientFactory = new PreferencesStoreFactory(moduleParam, this.primaryPreferencesProvider, this.valueEncoderProvider);
        this.httpClientProvider = DoubleCheck.provider(httpClientFactory);
        Provider tertiaryPreferencesFactory = new TertiaryPreferencesProvider(moduleParam, this.contextProvider);
        this.tertiaryPreferencesProvider = DoubleCheck.provider(tertiaryPreferencesFactory);
        Provider quaternaryPreferencesFactory = new AppSettingPreferencesProvider(moduleParam, this.contextProvider);
        this.quaternaryPreferencesProvider = DoubleCheck.provider(quaternaryPreferencesFactory);
        Provider secondHttpClientFactory = new PreferencesStoreFactory(moduleParam, this.quaternaryPreferencesProvider, this.valueEncoderProvider);
        this.secondHttpClientProvider = DoubleCheck.provider(secondHttpClientFactory);
        // The GsonStore combines Gson, both EncryptedPreferences and the tertiary
        // SharedPreferences. LocalService, on the next step, is built from context, Gson and that
        // store.
        Provider gsonStoreFactory = new GsonStoreProvider(networkModule, this.gsonProvider, this.httpClientProvider, this.tertiaryPreferencesProvider, this.secondHttpClientProvider);
        this.gsonStoreProvider = DoubleCheck.provider(gsonStoreFactory);
        Provider localServiceFactory = new ContextGsonProvider(networkModule, this.contextProvider, this.gsonProvider, this.gsonStoreProvider);
        this.localServiceProvider = DoubleCheck.provider(localServiceFactory);
        Provider remoteConfigManagerFactory = new ModuleProvider(networkModule);
        this.remoteConfigManagerProvider = DoubleCheck.provider(remoteConfigManagerFactory);
        // The chart Retrofit uses the same context, Gson and OkHttpClient providers as the main
        // one but a separate factory. It feeds ApiChartService and then ChartRepository.
        Provider chartRetrofitFactory = new ChartRetrofitProvider(networkModule, this.contextProvider, this.gsonProvider, this.serviceDependenciesProvider);
        this.chartRetrofitProvider = DoubleCheck.provider(chartRetrofitFactory);
        Provider apiChartServiceFactory = new ApiChartServiceProvider(networkModule, this.chartRetrofitProvider);
        this.apiChartServiceProvider = DoubleCheck.provider(apiChartServiceFactory);
        Provider chartRepositoryFactory = new ChartRepositoryProvider(networkModule, this.apiChartServiceProvider);
        this.chartRepositoryProvider = DoubleCheck.provider(chartRepositoryFactory);
        // The AppConfig, SessionManager and RealtimeSocketManager factories take only
        // networkModule.
        Provider appConfigFactory = new AppConfigProvider(networkModule);
        this.appConfigProvider = DoubleCheck.provider(appConfigFactory);
        Provider sessionManagerFactory = new SessionManagerProvider(networkModule);
        this.sessionManagerProvider = DoubleCheck.provider(sessionManagerFactory);
        Provider realtimeSocketManagerFactory = new RealtimeSocketManagerProvider(networkModule);
        this.realtimeSocketManagerProvider = DoubleCheck.provider(realtimeSocketManagerFactory);
        // This is the only factory without a module argument. It needs the remote config, local
        // service and NetworkService providers assigned above.
        Provider sessionStateFactory = new SessionStateFactory(this.remoteConfigManagerProvider, this.localServiceProvider, this.apiService2Provider);
        this.sessionStateProvider = DoubleCheck.provider(sessionStateFactory);
    }

    @Override // unnamed.AppDependencies
    public ChartRepository getChartRepository() {
        // Each getter returns the DoubleCheck-cached instance, so repeated calls on one
        // DaggerAppDependencies yield the same object, while a second DaggerAppDependencies would
        // build its own.
        return this.chartRepositoryProvider.get();
    }

    @Override // unnamed.AppDependencies
    public AppConfig getAppConfig() {
        return this.appConfigProvider.get();
    }

    @Override // unnamed.AppDependencies
    public void injectApplication(TradingApplication tradingApplication) {
        // Fills three application fields: sessionTracker from the RealtimeSocketManager provider,
        // connectivityMonitor from AppConfig and routerHelper from LocalService. Each is the same
        // instance that the matching getter returns.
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
    public NetworkService getApiService2() {
        return this.apiService2Provider.get();
    }

    @Override // unnamed.AppDependencies
    public void injectRegistrationService(RegistrationIntentService registrationIntentService) {
        // The registration service is given the NetworkService instance from the same provider that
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
        // The injected session state is built from remote config, local service and NetworkService.
        sessionManager.session = this.sessionStateProvider.get();
        // Unlike the other values, the repository is a new AppRepository on each call, built from
        // the cached RemoteConfigManager and ActivationPresenter. Calling this twice on one
        // manager replaces its repository with a fresh object.
        sessionManager.repository = new AppRepository(this.remoteConfigManagerProvider.get(), this.activationPresenterProvider.get());
    }
}
