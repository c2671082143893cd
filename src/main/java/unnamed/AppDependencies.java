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

    ApiService2 getApiService2();

    ApiService getApiService();

    void injectRegistrationService(RegistrationIntentService registrationIntentService);

    LocalService getLocalService();

    RealtimeSocketManager getRealtimeSocketManager();

    SessionManager getSessionManager();

    void injectSessionManager(SessionManager sessionManager);
}
