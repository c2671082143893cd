/*
 * Application subclass that, in onCreate, starts the translation, crash reporting and support chat
 * SDKs, builds and injects the dependency graph, wires a language stream, registers a connectivity
 * receiver and sends an analytics event. It also registers itself as a lifecycle observer: on
 * start it sets remote config defaults, starts a fetch and resumes pending socket subscriptions,
 * and on stop it may record the background time and parks socket subscriptions as pending.
 */
package mobi.gartator;

import android.content.Context;
import android.content.IntentFilter;
import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;

import co.lokalise.android.sdk.LokaliseSDK;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gartator.liquid.R;

import io.intercom.android.sdk.Intercom;
import io.reactivex.Flowable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.HashMap;
import java.util.Objects;

import unnamed.ActivationListener;
import unnamed.ActivationPresenter;
import unnamed.AnalyticsTracker;
import unnamed.AppConfig;
import unnamed.AppDependencies;
import unnamed.AppLifecycleObserver;
import unnamed.BaseApplication;
import unnamed.ChartPaints;
import unnamed.ConnectivityReceiver;
import unnamed.Counter;
import unnamed.DaggerAppDependencies;
import unnamed.DefaultConfigLoader;
import unnamed.Factories;
import androidx.lifecycle.OnLifecycleEvent;
import unnamed.LocalService;
import unnamed.ModuleParam;
import unnamed.Module;
import unnamed.NonEmptyStringConsumer;
import unnamed.ProcessLifecycleDispatcher;
import unnamed.RealtimeSocketManager;
import unnamed.RxSchedulers;
import unnamed.SessionManager;
import unnamed.UserFilter;
import unnamed.UserProfileCombiner;
import unnamed.SessionState;

public class TradingApplication extends BaseApplication implements AppLifecycleObserver {

    //region variable

    public SessionManager serviceContainer;
    /**
     * Built in onCreate only while still null, so an instance set before onCreate runs is kept and
     * used for injection.
     */
    public AppDependencies appComponent;
    public RealtimeSocketManager sessionTracker;

    /**
     * Not assigned in this class; onCreate reads its registered flag and context, so it must be
     * set before the receiver step.
     */
    public AppConfig connectivityMonitor;

    public LocalService routerHelper;

    //endregion

    //region life cycle

    public int getStatusCode() {
        // Despite the method name, returns the app theme read from the session's data manager; it
        // throws if serviceContainer is still null.
        return serviceContainer.session.dataManager.getAppTheme();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set up Lokalise SDK
        LokaliseSDK.init(getString(R.string.lokalise_api_key), getString(R.string.lokalise_project_id), this);
        LokaliseSDK.updateTranslations();

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // Set up Intercom
        Intercom.initialize(this, getString(R.string.intercom_api_key), getString(R.string.intercom_app_key));

        ChartPaints.instance = new ChartPaints();

        // add process lifecycle
        ProcessLifecycleDispatcher.INSTANCE.attach(this);
        ProcessLifecycleDispatcher.INSTANCE.registry.addObserver(this);

        // The module is bound in Factories before the component is built from it, together with a
        // fresh ModuleParam and a null third argument.
        if (appComponent == null) {
            Module networkModule = new Module(getApplicationContext());
            Factories.bind(networkModule, Module.class);
            appComponent = new DaggerAppDependencies(networkModule, new ModuleParam(), null);
        }

        appComponent.injectApplication(this);
        // set service container
        serviceContainer = SessionManager.getInstance(this);
        getStatusCode();

        // Both merged branches subscribe to the same language Flowable: the first passes each
        // language string through, while the second pairs each language emission with the latest
        // user that passed UserFilter, via UserProfileCombiner, and emits nothing until such a
        // user has arrived. Results go to NonEmptyStringConsumer, errors only print a stack trace,
        // and RequestMax requests an unbounded number of items.
        SessionState session = serviceContainer.session;
        Flowable<String> userLiveUserProfile = session.dataManager.observeLanguage().toFlowable();

        Flowable.merge(
                userLiveUserProfile,
                userLiveUserProfile.withLatestFrom(
                                session.fetchUserObservable().filter(UserFilter.INSTANCE),
                                new UserProfileCombiner(session))
        ).subscribeOn(RxSchedulers.computationScheduler).subscribe(
                NonEmptyStringConsumer.INSTANCE,
                Throwable::printStackTrace,
                Functions.EMPTY_ACTION,
                FlowableInternalHelper.RequestMax.INSTANCE);

        // register network change receiver
        if (!connectivityMonitor.registered) {
            // This method does not set the registered flag, so each run that finds it false
            // registers a new receiver.
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            connectivityMonitor.context.registerReceiver(new ConnectivityReceiver(connectivityMonitor), intentFilter);
        }
        //init data tracking analytic api
        Context applicationContext = getApplicationContext();
        // The singleton is created only when absent; the next line fetches it again through
        // getInstance and tracks the router from routerHelper.
        if (AnalyticsTracker.instance == null) {
            AnalyticsTracker.instance = AnalyticsTracker.getInstance(applicationContext);
        }
        //track data
        AnalyticsTracker.getInstance(getApplicationContext()).track(routerHelper.getRouter());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        // requireNonNull throws before any defaults are built if no presenter exists.
        ActivationPresenter instance = ActivationPresenter.getInstance();
        Context applicationContext = getApplicationContext();
        Objects.requireNonNull(instance);
        // Defaults keyed by remote config parameter name; most values are JSON strings, some come
        // from DefaultConfigLoader given a key and a string, and three are an Integer or Boolean
        // instead.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("android_black_list_versions", "[]");
        hashMap.put("android_versions", "{}");
        hashMap.put("android_released_versions", "[]");
        hashMap.put("android_blocked_countries", "[]");
        // Passed to the loader only for quick_exchange_configures; every other loader call passes
        // "{}".
        String defaultValue = "{\"exclude_country\":[\"JP\",\"SG\"],\"filter_currencies_android_enabled\":false}";
        hashMap.put("android_precision_handling", DefaultConfigLoader.load(applicationContext, "firebase_precision_handling", "{}"));
        hashMap.put("android_blocked_countries_deposit_fiat", "[]");
        hashMap.put("android_unauthorized_exceptions", "[]");
        hashMap.put("android_nonce_control", DefaultConfigLoader.load(applicationContext, "firebase_nonce_control", "{}"));
        hashMap.put("quick_exchange_configures", DefaultConfigLoader.load(applicationContext, "firebase_quick_exchange", defaultValue));
        hashMap.put("android_sign_up_configures", DefaultConfigLoader.load(applicationContext, "firebase_sign_up", "{}"));
        hashMap.put("fee_configures", DefaultConfigLoader.load(applicationContext, "firebase_trade_fee", "{}"));
        hashMap.put("android_static_urls", DefaultConfigLoader.load(applicationContext, "firebase_static_urls", "{}"));
        hashMap.put("android_margin_required", DefaultConfigLoader.load(applicationContext, "firebase_margin_required", "{}"));
        hashMap.put("android_maintenance_mode", DefaultConfigLoader.load(applicationContext, "firebase_maintenance_mode", "{}"));
        hashMap.put("android_intercom_config", DefaultConfigLoader.load(applicationContext, "firebase_intercom_config", "{}"));
        String defaultValue2 = "{  \"isolated_margin_coverage\": [    \"(margin_used + pnl) / maintenance_margin * 100\"  ],  \"cross_margin_coverage\": [    \"equity / margin * 100\",    \"(balance - reserved_balance + pnl) / maintenance_margin * 100\"  ],  \"margin_utilized\": [    \"margin / equity\",    \"maintenance_margin / (balance - reserved_balance + pnl)\"  ]}";
        hashMap.put("android_formulas", defaultValue2);
        hashMap.put("android_referral_program", "{\"referral_settings\": {\"referral_your_commission\": 0.3,\"referral_friend_discount\": 0.1}}");
        hashMap.put("liquidation_percent", "100");
        hashMap.put("android_trade_feed_item_count", 10);
        hashMap.put("android_language_list", "[\"en\",\"ko\",\"vi\",\"es\"]");
        hashMap.put("android_restrict_pair", "[]");
        hashMap.put("android_liquid_tap_limit_rate", "15kb");
        hashMap.put("android_one_time_address_crypto_list", "[\"MIOTA\"]");
        hashMap.put("android_ranking_threshold", "1");
        hashMap.put("android_tick_size_step", "[5, 10, 25, 50, 100, 250, 500, 1000, 2500, 5000, 10000]");
        hashMap.put("android_is_developer_option_enabled", Boolean.FALSE);
        hashMap.put("android_edge_case_currencies", DefaultConfigLoader.load(applicationContext, "firebase_edge_case_currencies", "{}"));
        hashMap.put("android_reserved_balance_config", "{}");
        hashMap.put("android_rate_config", DefaultConfigLoader.load(applicationContext, "firebase_rate_config", "{}"));
        hashMap.put("android_is_force_reset_enabled", Boolean.FALSE);
        hashMap.put("android_banner_list", "[]");
        hashMap.put("android_fio_config", DefaultConfigLoader.load(applicationContext, "firebase_fio_config", "{}"));
        hashMap.put("android_kyc_config", DefaultConfigLoader.load(applicationContext, "firebase_kyc_config", "{}"));
        hashMap.put("android_earn_config", DefaultConfigLoader.load(applicationContext, "firebase_earn_config", "{}"));
        // Defaults are queued before the fetch; the fetch argument is a minimum interval of 600
        // seconds, ten minutes, and ActivationListener is attached only as a success listener.
        instance.remoteConfig.setDefaultsAsync(hashMap);
        instance.remoteConfig.fetch(600L)
                .addOnSuccessListener(new ActivationListener(instance));
        // Resumes the subscriptions that onAppBackgrounded moved to pending, after the fetch has
        // been started.
        sessionTracker.resubscribePending();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Counter counter = Counter.INSTANCE;
        // The time is saved only while the counter is -1; it is then set to 1, so later stops skip
        // the save until the counter is -1 again.
        if (counter.count == -1) {
            counter.count = 1;
            serviceContainer.session.dataManager.setTimeBg(SystemClock.elapsedRealtime());
        }
        // Runs on every stop, whatever the counter check above decided.
        sessionTracker.moveToPending();
    }
    //endregion
}
