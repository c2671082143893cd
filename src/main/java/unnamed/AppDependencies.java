/*
 * Declares what the app-wide component provides: shared repositories, services and config getters,
 * plus inject methods that fill in a TradingApplication, a RegistrationIntentService and a
 * SessionManager. Default methods expose the same objects under the names screens call. All of
 * them except analytics() only forward to one abstract getter, so every alias returns exactly what
 * that getter returns.
 */
package unnamed;

import android.content.Context;

import mobi.gartator.TradingApplication;
import mobi.gartator.data.remote.api.ApiService;
import mobi.gartator.helpers.googlecloudmessaging.RegistrationIntentService;

/**
 * App-level component: the singletons shared by every screen.
 */
public interface AppDependencies {

    ChartRepository getChartRepository();

    AppConfig getAppConfig();

    void injectApplication(TradingApplication tradingApplication);

    RemoteConfigManager getRemoteConfigManager();

    Context getContext();

    /**
     * Returns a NetworkService, a different type from what getApiService gives; the four
     * NetworkService aliases below all forward here.
     */
    NetworkService getApiService2();

    ApiService getApiService();

    void injectRegistrationService(RegistrationIntentService registrationIntentService);

    LocalService getLocalService();

    RealtimeSocketManager getRealtimeSocketManager();

    SessionManager getSessionManager();

    /**
     * Fills in a SessionManager that already exists, unlike getSessionManager, which hands one
     * out.
     */
    void injectSessionManager(SessionManager sessionManager);

    /* The same getters under the names screens call them. */

    default NetworkService apiService() { return getApiService2(); }

    default NetworkService remoteService() { return getApiService2(); }

    default NetworkService networkService() { return getApiService2(); }

    default NetworkService getNetworkService() { return getApiService2(); }

    default LocalService localService() { return getLocalService(); }

    default LocalService userRepository() { return getLocalService(); }

    default RemoteConfigManager remoteConfigManager() { return getRemoteConfigManager(); }

    /**
     * Despite their names, appSettings and accountService both give the RemoteConfigManager.
     */
    default RemoteConfigManager appSettings() { return getRemoteConfigManager(); }

    default RemoteConfigManager accountService() { return getRemoteConfigManager(); }

    default AppConfig appConfig() { return getAppConfig(); }

    default RealtimeSocketManager realtimeSocketManager() { return getRealtimeSocketManager(); }

    /** The app's tracker (the same instance DaggerFragmentComponent.analyticsProvider gives). */
    default AnalyticsTracker analytics() { return AnalyticsTracker.getInstance(getContext()); }

    default AppConfig provideAppConfig() { return getAppConfig(); }

    default AppConfig providesAppConfig() { return getAppConfig(); }

    default AppConfig presenterEnvironment() { return getAppConfig(); }

    default AppConfig sessionMonitor() { return getAppConfig(); }

    default AppConfig getSessionMonitor() { return getAppConfig(); }

    default Context context() { return getContext(); }
}
