package unnamed;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's remote config: one shared instance over Firebase Remote Config, which holds the
 * defaults installed at start (TradingApplication) and the fetched values, with the JSON settings
 * parsed into their models. config, storage and activationService are the same remote config
 * under the names its callers use.
 */
public class ActivationPresenter {
    private static ActivationPresenter instance;

    public final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    public final FirebaseRemoteConfig config = remoteConfig;
    public final FirebaseRemoteConfig storage = remoteConfig;
    public final FirebaseRemoteConfig activationService = remoteConfig;
    public final Gson gson = new Gson();

    public static synchronized ActivationPresenter getInstance() {
        if (instance == null) {
            instance = new ActivationPresenter();
        }
        return instance;
    }

    /** The instance handed out by dependency injection: the same shared one. */
    public static ActivationPresenter create() {
        return getInstance();
    }

    /** The earn settings (yield refresh period, rounding, ...) from "android_earn_config". */
    public ReferralConfig getReferralConfig() {
        ReferralConfig referralConfig = gson.fromJson(remoteConfig.getString("android_earn_config"), ReferralConfig.class);
        return referralConfig != null ? referralConfig : new ReferralConfig();
    }

    /** The response cache settings from "android_nonce_control". */
    public ExpiryConfig getCacheConfig() {
        return getApiConfig().getCacheConfig();
    }

    /** The request nonce settings from "android_nonce_control". */
    public SyncConfig getSyncConfig() {
        return getApiConfig().getNonceConfig();
    }

    /** The perpetual market links kept for a currency pair in "android_static_urls"; null if none. */
    public PerpetualUrls findByCurrencyPairCode(String currencyPairCode) {
        Map<String, PerpetualUrls> urls = gson.fromJson(remoteConfig.getString("android_static_urls"),
                new TypeToken<Map<String, PerpetualUrls>>() { }.getType());
        return urls != null && currencyPairCode != null ? urls.get(currencyPairCode) : null;
    }

    /** The country codes closed to sign-up, from "android_blocked_countries" (a JSON array). */
    public List<String> getBlockedCountries() {
        List<String> countries = gson.fromJson(remoteConfig.getString("android_blocked_countries"),
                new TypeToken<List<String>>() { }.getType());
        return countries != null ? countries : new ArrayList<>();
    }

    /** The sign-up restrictions for US citizens, from "android_sign_up_configures". */
    public SearchRestrictionConfig getSignUpUsConfig() {
        SearchRestrictionConfig signUpConfig = gson.fromJson(remoteConfig.getString("android_sign_up_configures"),
                SearchRestrictionConfig.class);
        return signUpConfig != null ? signUpConfig : new SearchRestrictionConfig();
    }

    /**
     * The app config (maintenance mode, versions) as it stands after fetching and activating the
     * remote config. Blocks on the fetch, so it must run off the main thread.
     */
    public Single<AppConfigResponse> fetchAppConfig() {
        return Single.fromCallable(() -> {
            Tasks.await(remoteConfig.fetch(0L));
            Tasks.await(remoteConfig.activate());
            AppConfigResponse response = gson.fromJson(remoteConfig.getString("android_maintenance_mode"),
                    AppConfigResponse.class);
            return response != null ? response : new AppConfigResponse();
        });
    }

    private ApiConfig getApiConfig() {
        ApiConfig apiConfig = gson.fromJson(remoteConfig.getString("android_nonce_control"), ApiConfig.class);
        return apiConfig != null ? apiConfig : new ApiConfig();
    }
}
